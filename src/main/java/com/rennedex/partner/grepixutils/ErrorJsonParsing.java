/*
 * Turns JSON error text from the server into a message string or a CloudResponse. parseError reads
 * {"error":{"message":...}} and falls back to the raw input. getCloudResponse sets success only
 * when "status" equals "OK", ignoring case, and otherwise pulls a message from "message" or
 * "error.message".
 */
package com.rennedex.partner.grepixutils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorJsonParsing {

    private static final boolean SUCCESS = true;

    public ErrorJsonParsing() {
    }


    /**
     * On any exception, including input that is not JSON or has no error.message, the original
     * string comes back unchanged. For example, {"error":{"message":"Bad"}} gives "Bad", while
     * "timeout" gives "timeout".
     */
    static public String parseError(String error) {

        try {
            JSONObject resultJsonObject = new JSONObject(error);
            JSONObject errorJsonObject = resultJsonObject.getJSONObject("error");
            return errorJsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
            return error;
        }
    }

    public CloudResponse getCloudResponse(String error){
        CloudResponse cloudResponse = new CloudResponse();
        try {
            JSONObject jsonObject = new JSONObject(error);
            if(jsonObject.has("status")){
                // For "ok" or "OK" the whole parsed object is kept on the response so callers can
                // read the other fields.
                if(jsonObject.getString("status").equalsIgnoreCase("OK")){
                    cloudResponse.setStatus(SUCCESS);
                    cloudResponse.setJsonObject(jsonObject);
                    if(jsonObject.has("p_active")){
                        String p_active = jsonObject.getString("p_active");
                    }
                }else{
                    // A status other than OK is a failure; the error stays unset if no "message"
                    // key exists.
                    cloudResponse.setStatus(!SUCCESS);
                    if(jsonObject.has("message"))
                        cloudResponse.setError(jsonObject.getString("message"));

                }
            }else{
                // No "status" key at all means failure. If "error" exists but has no "message",
                // getString throws, and the catch below keeps the status false.
                cloudResponse.setStatus(!SUCCESS);
                if(jsonObject.has("error"))
                    cloudResponse.setError(jsonObject.getJSONObject("error").getString("message"));
            }
        } catch (JSONException e) {
            // Parse failures leave the error text unset, so callers see only a false status.
            cloudResponse.setStatus(!SUCCESS);
        }

        return cloudResponse;

    }

}
