/*
 * Receives the search tasks' outcomes: one callback per request kind, plus onError, which is
 * called with the exception message and 0. Totals arrive as strings, except the hot-keyword total,
 * which is an int.
 */
package com.huawei.ott.module.search.c;

import com.huawei.ott.vpe.vpenode.SearchProgram;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

public interface SearchResultListener
{
    public abstract void onError(String s, int i);

    public abstract void onCombineResult(String s, String s1, List<VOD> lvod, List<SearchProgram> lsearchprogram);
    
    public abstract void onProgramResult(String s, List<SearchProgram> lsearchprogram);
    
    public abstract void onKeywordsResult(List<String> ls);
    
    public abstract void onHotKeywords(int i, List<String> ls);
    
    public abstract void onVodResult(String s, List<VOD> lvod);
}
