/*
 * Reads a JSON array from the diagnose.txt asset once, turns each element into a DiagnoseNode
 * keyed by its traceId, and answers lookups by wrapping the matching node and the caller's
 * arguments in a DiagnoseModel. One shared instance is built under a static lock. Its constructor
 * reads and parses the asset, so all loading is done before getInstance returns the object. Parse
 * errors are printed and not rethrown, which keeps whatever nodes were added before the failure.
 */
package com.huawei.oneKey;

import android.content.Context;

import com.huawei.dmpbase.DmpLock;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the diagnose entries from the diagnose.txt asset and looks them up by trace id.
 */
public class SqmLiteHelp1 {
    private static final String TAG = "Haplayer_SqmLiteHelp";

    private static final String MEDIA_INFO_DECODE_STYLE = "1001";

    /**
     * Static lock around creation of the shared instance, so two threads calling getInstance
     * together still build only one.
     */
    private static final DmpLock sqmInitLock = new DmpLock();

    private Context appContext;

    private String diagnoseJson = null;

    private Map<String, DiagnoseNode> diagnoseNodes = new HashMap<String, DiagnoseNode>();

    private static SqmLiteHelp1 dbHelp;

    /**
     * Only the context passed on the first call is kept; later contexts are ignored.
     */
    public static SqmLiteHelp1 getInstance(Context context) {
        synchronized (sqmInitLock) {
            if (null == dbHelp) {
                dbHelp = new SqmLiteHelp1(context);
            }
        }
        return dbHelp;
    }

    private SqmLiteHelp1(Context context) {

        this.appContext = context;
        diagnoseJson = readDiagnoseAsset();
        try {
            JSONArray arrayObj = new JSONArray(this.diagnoseJson);

            for (int i = 0; i < arrayObj.length(); i++) {
                JSONObject object = (JSONObject) arrayObj.get(i);
                DiagnoseNode node = new DiagnoseNode();
                node.traceId = object.getString("traceId");
                node.errorCode = object.getInt("errorCode");
                node.description = object.getString("description");
                node.descriptionEnglish = object.getString("descriptionEnglish");
                node.solution = object.getString("solution");
                node.solutionEnglish = object.getString("solutionEnglish");
                node.status = object.getString("status");
                // A later entry with the same traceId replaces the earlier one. An element missing
                // any of the seven keys throws and ends the loop.
                diagnoseNodes.put(node.traceId, node);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //1)读取asset文件
    private String readDiagnoseAsset() {
        StringBuilder diagnoseConetnt = new StringBuilder();

        InputStreamReader reader = null;
        char[] buffer = new char[8 * 1024];
        int read = 0;
        try {
            reader = new InputStreamReader(appContext.getAssets().open("diagnose.txt"), "UTF-8");
            // read returns -1 at end of stream, which stops the loop; each pass appends up to 8192
            // chars.
            while ((read = reader.read(buffer)) > 0) {
                diagnoseConetnt.append(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return diagnoseConetnt.toString();
    }

    /**
     * Returns null when the traceId has no entry, including when the asset failed to load or
     * parse.
     */
    public synchronized DiagnoseModel getDiagnoseModel(String traceId, String[] args) {
        DiagnoseNode diagnose = diagnoseNodes.get(traceId);
        if (diagnose != null) {
            return new DiagnoseModel(diagnose, args);
        }
        return null;
    }
}
