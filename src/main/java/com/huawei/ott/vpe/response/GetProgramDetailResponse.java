/*
 * Program detail reply holding a channel object and a program object, each parsed from its own
 * JSON key.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Channel;
import com.huawei.ott.vpe.vpenode.Program;

/**
 * Response Parameter of the Get Program Detail service
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class GetProgramDetailResponse extends BaseResponse {
	/**
	 * Null when the reply has no "channel" key; the setter replaces it after parsing.
	 */
	@JsonProperty("channel")
	private Channel channel;

	/**
	 * Null without a "program" key; getProgram returns whatever object Jackson or setProgram last
	 * stored.
	 */
	@JsonProperty("program")
	private Program program;

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public void setProgram(Program program) {
		this.program = program;
	}

	public Program getProgram() {
		return program;
	}
}
