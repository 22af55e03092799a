/*
 * Holds a program together with the program that follows it, both set through plain setters; only
 * the next program has a getter.
 */
package com.huawei.ott.module.tv.bean;

import com.huawei.ott.vpe.vpenode.Program;

public class ProgramPair {
    private Program program;

    private Program nextProgram;

    public void setProgram(Program program) {
        this.program = program;
    }

    public Program getNextProgram() {
        return nextProgram;
    }

    public void setNextProgram(Program nextProgram) {
        this.nextProgram = nextProgram;
    }

}
