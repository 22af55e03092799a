/*
 * Holds one diagnosis entry: trace id, error code, level, detail and solution text in two
 * languages, and time. The two-argument constructor builds it from a node record and a raw log
 * line split into fields. It fills placeholders in the descriptions from those fields and maps a
 * status name to a numeric level. The entry can be passed between components as a Parcel and is
 * also Serializable.
 */
package com.huawei.oneKey;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.net.URLDecoder;

public class DiagnoseModel implements Parcelable, Serializable {
	private static final long serialVersionUID = 6871771634728782015L;

	/**
	 * The field order written by writeToParcel must match the read order in the Parcel
	 * constructor, so changing one means changing the other.
	 */
	public static final Parcelable.Creator<DiagnoseModel> CREATOR = new ModelCreator();
	
	private String traceId;
	
	private int errorCodeId;
	
	private int logLevel;

	private String detailInfo;
	
	private String detailEnglish;
	
	private String solution;
	
	private String solutionEnglish;
	
	private String time;

	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	public void setErrorCodeId(int errorCodeId) {
		this.errorCodeId = errorCodeId;
	}
	
	public int getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	public String getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(String detailInfo) {
		this.detailInfo = detailInfo;
	}
	
	public String getDetailEnglish() {
		return detailEnglish;
	}

	public void setDetailEnglish(String detailEnglish) {
		this.detailEnglish = detailEnglish;
	}

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) {
		this.solution = solution;
	}

	public String getSolutionEnglish() {
		return solutionEnglish;
	}

	public void setSolutionEnglish(String solutionEnglish) {
		this.solutionEnglish = solutionEnglish;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public DiagnoseModel() {

	}
	
	/**
	 * sp is the raw line split into fields. sp[1] becomes the time and sp[3] onward fill the
	 * placeholders, so sp needs at least two entries or this throws.
	 */
	public DiagnoseModel(DiagnoseNode info, String[] sp) {
		setTime(sp[1]);
		setTraceId(info.traceId);
		setErrorCodeId(info.errorCode);
		this.setDetailInfo(formatArgs(info.description, sp));
		this.setDetailEnglish(formatArgs(info.descriptionEnglish, sp));
		this.setSolution(info.solution);
		this.setSolutionEnglish(info.solutionEnglish);
		setLogLevel(parseLogLevel(info.status));
	}
	
	/**
	 * Returns null for null text, and the text unchanged when it has no "%1$s". Otherwise it
	 * splits on "%n$s" markers and, after each piece i, appends sp[i+3] while that field exists.
	 * Example: "A %1$s B %2$s" with five fields splits into "A " and " B ", giving "A "+sp[3]+" B
	 * "+sp[4]. Placeholders are filled in position order, not by their digit, and split drops an
	 * empty trailing piece.
	 */
	private String formatArgs(String str, String[] sp) {
		if (str == null) {
			return null;
		} else if (!str.contains("%1$s")) {
			return str;
		} else {
			StringBuffer argsBuffer = new StringBuffer("");
			String[] args = str.split("%[1-9]\\$s");
			for (int i = 0; i <= args.length - 1; i++) {
				argsBuffer.append(args[i]);
				/**
				 * sp[1] is a timestamp, message begins with sp[3]
				 */
				if (sp.length - 1 >= 3 + i) {
					argsBuffer.append(decodeArg(sp[i + 3]));
				}
			}
			return argsBuffer.toString();

		}

	}
	
	/**
	 * Only a value wrapped in '$' at both ends is unwrapped and URL-decoded as UTF-8, e.g.
	 * "$a%20b$" becomes "a b". If decoding fails, the unwrapped text is returned undecoded.
	 */
	private String decodeArg(String arg) {
		if (arg==null || arg.equals("") || !arg.startsWith("$") || !arg.endsWith("$")) {
			return arg;
		}
		try {
			arg = arg.substring(1, arg.length() - 1);
			arg = URLDecoder.decode(arg, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arg;
	}
	
	/**
	 * The three exact status strings map to 1, 2 and 3; null or any other value gives 0.
	 */
	private int parseLogLevel(String level) {
		int logLevel = 0;
		if (level != null) {
			if (level.equals("DmpLog.LOG_INFO")) {
				logLevel = 1;
			} else if (level.equals("DmpLog.LOG_WARN")) {
				logLevel = 2;
			} else if (level.equals("DmpLog.LOG_ERROR")) {
				logLevel = 3;
			}
		}
		return logLevel;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(traceId);
		out.writeInt(errorCodeId);
		out.writeInt(logLevel);
		out.writeString(detailInfo);
		out.writeString(detailEnglish);
		out.writeString(solution);
		out.writeString(solutionEnglish);
		out.writeString(time);
	}

	DiagnoseModel(Parcel in) {
		traceId = in.readString();
		errorCodeId = in.readInt();
		logLevel = in.readInt();
		detailInfo = in.readString();
		detailEnglish = in.readString();
		solution = in.readString();
		solutionEnglish = in.readString();
		time = in.readString();
	}

	@Override
	public String toString() {
		return "traceId:" + traceId + ",errorCodeId:" + errorCodeId
				+ ",logLevel:" + logLevel + ";detailInfo:" + detailInfo
				+ ",detailEnglish:" + detailEnglish + ";solution:" + solution
				+ ";solutionEnglish:" + "time:" + time;
	}

	/**
	 * A raw Creator type, so both methods return Object and callers get DiagnoseModel through a
	 * cast.
	 */
	static final class ModelCreator implements Parcelable.Creator {
		@Override
		public Object createFromParcel(Parcel parcel) {
			return new DiagnoseModel(parcel);
		}

		@Override
		public Object[] newArray(int size) {
			return new DiagnoseModel[size];
		}
	}
}
