/*
 * Runs one HTTP request on its own thread and hands the outcome to an HttpCallback. run always
 * sends POST through request, which first checks connectivity with getNetworkType and then opens a
 * direct or carrier WAP proxied connection. request writes a form body built by buildQueryString
 * or supplied by the caller, then reads the reply through readResponse. When encryption is on, the
 * query string is encrypted and the reply decrypted with CipherUtil, both using the signKey field.
 * An empty reply is reported as error 1000, I/O failures as 2001 and a missing network as 2000.
 */
package cn.mibetia.gamedatastatistics.net;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.mibetia.gamedatastatistics.util.CipherUtil;
import cn.mibetia.gamedatastatistics.util.Logger;
import cn.mibetia.gamedatastatistics.util.StringUtils;
import cn.mibetia.gamedatastatistics.response.HttpCallback;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP请求任务
 */
public class HttpRequestTask extends Thread{
    private static final String TAG = "HttpRequest";

    /**
     * Equals 1, which is not one of the NETWORK_ codes; getNetworkType returns it for Wi-Fi.
     */
    public static final int TYPE_WIFI = 0x00000001;
    public static final String APN_CTWAP = "ctwap";
    public static final String APN_CMWAP = "cmwap";
    public static final String APN_3GWAP = "3gwap";
    public static final String APN_UNIWAP = "uniwap";

    /**
     * Codes returned by getNetworkType: request fails on NETWORK_NONE and routes plain http
     * through the device proxy for the two WAP codes.
     */
    public static final int NETWORK_NONE = 0x00000000;
    public static final int NETWORK_WAP_PROXY = 0x00000004;
    public static final int NETWORK_CTWAP = 0x00000005;
    public static final int NETWORK_MOBILE = 0x00000006;

    private static final String CHARSET_GBK = "GBK";

    /**
     * run passes this to request, so tasks started as threads never take the GET branches.
     */
    private final String httpMethod="POST";

    public static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * Applied only on the non-GET path, where request sets both timeouts before connecting.
     */
    private static int CONNECT_TIMEOUT = 10000;// ms
    private static int READ_TIMEOUT = 25000;// ms

    private String url;
    private Context mContext;
    private String parameter;
    private byte[] data;
    private HttpCallback listener;
    private Object state;
    private String encoding;
    private boolean encryption;
    private String signKey;

    private Map<String, String> params;

    public HttpRequestTask(Context context,String url, Map<String, String> params,HttpCallback listener ,String encoding,boolean encryption,String signKey) {
        this.mContext = context;
        this.url=url;
        this.params=params;
        this.parameter=null;
        this.data=null;
        this.listener=listener;
        this.state=null;
        this.encoding=encoding;
        this.encryption=encryption;
        this.signKey=signKey;
    }

    /**
     * Also takes a raw parameter string, a raw body and a state object; the state is handed back
     * unchanged to onResponse.
     */
    public HttpRequestTask(Context context,String url, Map<String, String> params, String parameter, byte[] data,HttpCallback listener ,Object state,String encoding,boolean encryption,String signKey){
        this.mContext = context;
        this.url=url;
        this.params=params;
        this.parameter=parameter;
        this.data=data;
        this.listener=listener;
        this.state=state;
        this.encoding=encoding;
        this.encryption=encryption;
        this.signKey=signKey;
    }

    @Override
    public void run() {
        // Thread.run with no Runnable target does nothing, so all work happens in the try block
        // below.
        super.run();
        try {
            String response=request(mContext, url, httpMethod, params, parameter, data, encoding, encryption);
            // An empty string also comes back when the status is not 200 and no error stream is
            // read, so a 500 reply surfaces here as code 1000.
            if(StringUtils.isEmpty(response)){
                listener.onError(1000, new NullPointerException("服务器没有返回数据."));
            }
            else{ listener.onResponse(response,state);
            }
        } catch (FileNotFoundException e) {
            Logger.d(TAG, "FileNotFoundException");
            e.printStackTrace();
            listener.onError(2001, e);
        } catch (IOException e) {
            Logger.d(TAG, "IOException");
            e.printStackTrace();
            listener.onError(2001, e);
        } catch (NetworkErrorException e) {
            Logger.d(TAG, "NetworkErrorException");
            e.printStackTrace();
            listener.onError(2000, e);
        }
    }


    /**
     * 请求网络
     */
    public String request(Context context, String url, String method, Map<String, String> params, String parameter, byte[] outData, String encoding, boolean encryption) throws IOException, NetworkErrorException {
        String response = "";
        // NETWORK_NONE means no active or available network, which ends the request before any URL
        // is built.
        int type = getNetworkType(context);
        if (type == NETWORK_NONE) {
            throw new NetworkErrorException("network is disabled");
        }

        if (method.equals("GET") && params != null) {
            url += buildQueryString(context, params, encoding, encryption);
        } else if (method.equals("GET") && params == null && !StringUtils.isEmpty(parameter)) {
            url += "?" + parameter;
        }

        HttpURLConnection conn;
        // https connections are opened directly, so the WAP proxy and the query appended below
        // apply only to plain http.
        if (url.startsWith("https")) {
            conn = (HttpsURLConnection) new URL(url).openConnection();
        } else {
            // For plain http with both params and a raw body, params go into the URL, for example
            // "?a=1", while outData becomes the body.
            if (params != null && outData != null) {
                url += "?" + buildQueryString(context, params, encoding, encryption);
            }

            // Proxy host and port come from the device defaults; any exception while building the
            // proxy falls back to a direct connection.
            if (type == NETWORK_WAP_PROXY || type == NETWORK_CTWAP) {
                try {
                    Proxy p = new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(android.net.Proxy
                                    .getDefaultHost(), android.net.Proxy
                                    .getDefaultPort()));
                    conn = (HttpURLConnection) new URL(url).openConnection(p);
                } catch (Exception e) {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                }
            } else {
                conn = (HttpURLConnection) new URL(url).openConnection();
            }
        }

        Logger.d(TAG,"请求地址："+url);

        // String concatenation turns an unset http.agent property into "null CWAndroidSDK".
        String agent = System.getProperties().getProperty("http.agent") + " CWAndroidSDK";
        conn.setRequestProperty("User-Agent", agent);

        if (!"GET".equals(method)) {
            // This one zero byte is sent, with Content-Length 1, when there are no params, no
            // parameter and no outData.
            byte[] data = new byte[1];

            // Later assignments win: outData replaces parameter, which replaces params. params use
            // the platform default charset, parameter uses encoding.
            if (params != null)
                data = buildQueryString(context, params, encoding, encryption).getBytes();
            if (!StringUtils.isEmpty(parameter))
                data = parameter.getBytes(encoding);
            if (outData != null)
                data = outData;

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", encoding);
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            // The case-insensitive match means "gbk" and "GBK" both add the charset to
            // Content-Type.
            if (CHARSET_GBK.equalsIgnoreCase(encoding)) {
                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded;charset=" + CHARSET_GBK);
            } else {
                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
            }

            try {
                conn.connect();
                // try-with-resources closes the stream; an IOException disconnects and is
                // rethrown, so run reports it as 2001.
                try (OutputStream os = new BufferedOutputStream(conn.getOutputStream())) {
                    os.write(data);

                    os.flush();
                }
            } catch (IOException e) {
                conn.disconnect();
                throw e;
            }
        }

        try {
            // Only a 200 status reads the body; any other status leaves response as "".
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                response = readResponse(context, conn.getInputStream(), encryption, encoding);
            }
        } catch (FileNotFoundException e) {
            // A FileNotFoundException while reading the status or body switches to the error
            // stream, so the server's error body becomes the response.
            response = readResponse(context, conn.getErrorStream(), encryption, encoding);
        } finally {
            try {
                // Disconnect runs on every path, and its own exceptions are swallowed so they
                // cannot hide the result.
                conn.disconnect();
            } catch (Exception e2) {
            }
        }

        return response;
    }

    private String readResponse(Context context, InputStream in, boolean encryption, String encoding) throws IOException {
        StringBuilder sb = new StringBuilder();

        // Decodes with the caller's encoding, using a 1000-character buffer.
        BufferedReader r = new BufferedReader(new InputStreamReader(in, encoding), 1000);

        String line;
        // Exact, case-sensitive match here, unlike the header check: "GBK" keeps a "\n" after each
        // line, while "gbk" or UTF-8 joins lines with nothing between them.
        if (CHARSET_GBK.equals(encoding)) {
            for (line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line).append("\n");
            }
        } else {
            for (line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line);
            }
        }

        in.close();

        String ret;
        // Uses the signKey field rather than a parameter; if decryption throws, the raw text is
        // returned instead.
        if (encryption) {
            try {
                Logger.d(TAG, "未解密数据="+sb.toString());
                ret = CipherUtil.decrypt(sb.toString(), signKey);
            } catch (Exception e) {
                ret = sb.toString();
                e.printStackTrace();
            }
        } else {
            ret = sb.toString();
        }

        Logger.d(TAG, "网络返回数据：" + ret);

        return ret;
    }

    /**
     * Falls back to NETWORK_MOBILE for mobile links without a WAP APN, for connection types other
     * than Wi-Fi and mobile, and for any exception.
     */
    public static int getNetworkType(Context mContext) {
        int netType = NETWORK_MOBILE;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Returning here makes request throw NetworkErrorException, which run reports as 2000.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return NETWORK_NONE;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                // wifi net
                netType = TYPE_WIFI;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Reads the preferred APN record; a "user" column starting with "ctwap" returns
                // NETWORK_CTWAP before the extra info is checked.
                Cursor c = mContext.getContentResolver().query(PREFERRED_APN_URI,null, null, null, null);
                try {
                    if (c != null && c.moveToFirst()) {
                        String user = c.getString(c.getColumnIndex("user"));
                        if (!TextUtils.isEmpty(user)) {
                            if (user.startsWith(APN_CTWAP)) {
                                return NETWORK_CTWAP;
                            }
                        }
                    }
                    // With no extra info, the result stays NETWORK_MOBILE.
                    String extraInfo = networkInfo.getExtraInfo();
                    if (null == extraInfo) {
                        return netType;
                    }
                    // Lowercased and matched exactly, so "CMWAP" becomes "cmwap" and yields
                    // NETWORK_WAP_PROXY, while "cmwap:1" does not match.
                    extraInfo = extraInfo.toLowerCase();
                    if (extraInfo.equals(APN_CMWAP) || extraInfo.equals(APN_3GWAP)) {
                        return NETWORK_WAP_PROXY;
                    } else if (extraInfo.equals(APN_UNIWAP)) {
                        return NETWORK_WAP_PROXY;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // The cursor is closed on every path out of the mobile branch, including the
                    // early returns.
                    if (c != null) {
                        c.close();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return netType;
    }

    /**
     * 构建参数字符串
     */
    private String buildQueryString(Context context, Map<String, String> params, String encoding, boolean encryption) throws UnsupportedEncodingException {
        // A null map yields "", so GET URLs and bodies gain nothing.
        if (params == null)
            return "";
        StringBuilder sb = new StringBuilder();
        // Pairs follow the map's iteration order; keys are appended without URL encoding and only
        // values are encoded with the given charset.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append("=");

            String value = entry.getValue();
            // An empty value still gives its key, so {"a":"1","b":""} produces "a=1&b=" after the
            // trailing ampersand is trimmed.
            if (StringUtils.isEmpty(value)) {
                sb.append("");
            } else {
                sb.append(URLEncoder.encode(entry.getValue(), encoding));
            }
            sb.append("&");
        }
        // Removes the final "&" left by the loop; an empty map leaves the string empty.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        String query = sb.toString();
        Logger.d(TAG, "未加密参数：" + query);
        // Encryption needs both the flag and a non-empty signKey; if encrypt throws, the plain
        // query is logged and sent unchanged.
        if (encryption) {
            if(!StringUtils.isEmpty(signKey)){
                try {
                    query = CipherUtil.encrypt(query, signKey);
                    Logger.d(TAG, "数据加密：" + query);
                } catch (Exception e1) {
                    Log.e(TAG, "数据加密失败:" + e1.getMessage());
                }
            }
        }
        return query;
    }
}
