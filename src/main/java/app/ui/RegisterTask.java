/*
 * Background task that form-encodes the user name, mobile number and current timestamp taken from
 * a Register screen and POSTs them to that screen's upload URL. It returns the response body as
 * one string, with line breaks dropped, when the status is 200, and an empty string otherwise. The
 * pre- and post-execute hooks add nothing beyond the AsyncTask defaults, so the result is not used
 * in the shown code.
 */
package app.ui;

import android.os.AsyncTask;

import com.mimeria.cricketpredictionandtips.Register;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class RegisterTask extends AsyncTask<Void, String, String> {
    public final Register register;

    public RegisterTask(Register register) {
        this.register = register;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(Void... params) {
        // HashMap iteration order is unspecified, so the order of the parameters in the body is
        // not fixed.
        Map hashMap = new HashMap();
        hashMap.put("user", this.register.userName);
        hashMap.put("mobile", this.register.phoneNumber);
        // Locale.ENGLISH keeps the digits and format the same whatever the device locale.
        hashMap.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        String uploadUrl = this.register.uploadUrl;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            // 19 seconds each for connecting and for reading the response.
            httpURLConnection.setReadTimeout(19000);
            httpURLConnection.setConnectTimeout(19000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            OutputStream outputStream = httpURLConnection.getOutputStream();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            StringBuilder postData = new StringBuilder();
            boolean first = true;
            // Builds key=value pairs joined by "&", for example user=A%20B would instead appear as
            // user=A+B&mobile=..., because URLEncoder encodes spaces as "+".
            Iterator it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry next = (Map.Entry) it.next();
                // The first parameter gets no leading separator
                if (first) {
                    first = false;
                } else {
                    postData.append("&");
                }
                postData.append(URLEncoder.encode((String) next.getKey(), "UTF-8"));
                postData.append("=");
                // URLEncoder.encode throws NullPointerException on a null value, so a missing name
                // or number ends in the catch and an empty result.
                postData.append(URLEncoder.encode((String) next.getValue(), "UTF-8"));
            }
            bufferedWriter.write(postData.toString());
            bufferedWriter.flush();
            // The writer is closed before the response code is read, which completes the request
            // body.
            bufferedWriter.close();
            outputStream.close();
            // Any status other than 200 leaves the builder empty, so the caller cannot tell a
            // failed status from an empty body.
            if (httpURLConnection.getResponseCode() == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                stringBuilder = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // readLine strips line breaks, so a multi-line body comes back joined on one
                    // line.
                    stringBuilder.append(readLine);
                }
                bufferedReader.close();
            }
            httpURLConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public void onPostExecute(String str) {
        super.onPostExecute(str);
    }
}
