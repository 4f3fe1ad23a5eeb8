package com.zalterix.library.common.http;

import android.content.Context;

import com.google.gson.Gson;
import com.zalterix.log.Log;
import io.bravitra.starfish.common.log.Logger;
import com.zalterix.goldteam.util.Utils_DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Static helpers for HTTP calls. Each method builds its own client or connection, sets 10 s
 * connect and read timeouts (except postFileRequest), and closes it before returning. So no
 * connection is reused across calls.
 */
public class HttpUtils {
    private static final String TAG = HttpUtils.class.getSimpleName();

    /**
     * Request success.
     */
    public static final int REQUEST_SUCCESS = 10;

    /**
     * Success codes are positive (10 to 14) and failure codes negative (-10 to -19). Callers can
     * test the sign, so keep new codes on the matching side.
     */
    public static final int REQUEST_SUCCESS_GET = 11;

    public static final int REQUEST_SUCCESS_ADD = 12;

    public static final int REQUEST_SUCCESS_UPDATE = 13;

    public static final int REQUEST_SUCCESS_DELETE = 14;


    /**
     * Request failed.
     */
    public static final int REQUEST_FAILED = -10;

    /**
     * GET failed.
     */
    public static final int REQUEST_FAIL_GET = -11;

    /**
     * Add failed.
     */
    public static final int REQUEST_FAIL_ADD = -12;

    /**
     * Update failed.
     */
    public static final int REQUEST_FAIL_UPDATE = -13;

    /**
     * Delete failed.
     */
    public static final int REQUEST_FAIL_DELETE = -14;


    /**
     * Network conditions error.
     */
    public static final int REQUEST_ERROR_NET = -18;

    /**
     * Server internal error.
     */
    public static final int REQUEST_ERROR_SERVER = -19;

    /**
     * WIFI.
     */
    public static final int NET_TYPE_WIFI = 0x01;
    /**
     * Mobile network.
     */
    public static final int NET_TYPE_MOBILE = 0x02;

    /**
     * HTTP Time out connection.
     */
    private static final int TIMEOUT_CONNECTION = 10000;

    /**
     * HTTP Time out socket.
     */
    private static final int TIMEOUT_SOCKET = 10000;

    /**
     * Charset.
     */
    private static final String CONTENT_CHARSET = "UTF-8";


    /**
     * This method will send a POST HTTP request by and HTTP URL connection.
     *
     * @param url    url to request
     * @param params Key-value data to be request
     * @return String
     * @throws CommonException when http request fail
     */
    public static String postHttpRequest2(String url, HashMap<String, String> params)
            throws CommonException {
        try {
            // An IOException from any step below, including a malformed URL, becomes a
            // CommonException with REQUEST_ERROR_SERVER. No other failure code is used in this
            // method.
            URL url2 = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url2.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_CONNECTION);
            connection.setReadTimeout(TIMEOUT_SOCKET);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "keep-alive");

            // getOutputStream opens the connection, so every request property must be set above
            // this line.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            String content = getParams(params);
            // writeBytes keeps only the low 8 bits of each char. Values are ASCII after encodeURL,
            // but keys are written exactly as given.
            wr.writeBytes(content);
            wr.flush();
            wr.close();

            // The body must be written and closed before this call. getResponseCode sends the
            // request and waits for the status line.
            int resp = connection.getResponseCode();
            if (resp != HttpStatus.SC_OK) {
                throw new CommonException(REQUEST_ERROR_SERVER,
                        "Request [" + url + "] failed:" + resp);
            }

            // This is the Content-Encoding header, passed on as a charset name. A value that is
            // not a charset name makes new String throw UnsupportedEncodingException, which the
            // catch turns into a CommonException.
            String encodedContent = connection.getContentEncoding();
            InputStream input = connection.getInputStream();

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int data;
            // Reads one byte at a time and buffers the whole body in memory before decoding.
            while ((data = input.read()) != -1) {
                outputStream.write(data);
            }
            byte[] dataOutput = outputStream.toByteArray();
            outputStream.close();
            if (encodedContent != null) {
                return new String(dataOutput, encodedContent);
            } else {
                // With no Content-Encoding header, the bytes are decoded with the platform default
                // charset.
                return new String(dataOutput);
            }
        } catch (IOException io) {
            throw new CommonException(REQUEST_ERROR_SERVER,
                    "Request [" + url + "] failed:" + io.getMessage());
        }
    }

    /**
     * This method will send a POST HTTP request by HttpClient.
     *
     * @param url    url to request
     * @param params Key-value data to be request
     * @return String
     * @throws CommonException when http request fail
     */
    public static String postHttpRequest(String url, Map<String, String> params) throws CommonException {
        String result = null;
        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);

        HttpPost httpPost = new HttpPost(url);
        // statusCode starts at 200. It only feeds the error message, so a failure before any
        // response arrives reports 200.
        int statusCode = HttpStatus.SC_OK;

        try {
            List<NameValuePair> paramList = new LinkedList<NameValuePair>();
            // A null params map throws NullPointerException here. It is not an IOException, so it
            // is not wrapped.
            for (String key : params.keySet()) {
                String value = params.get(key);
                NameValuePair nvp = new BasicNameValuePair(key, value);
                paramList.add(nvp);
            }

            // The form entity is encoded with CONTENT_CHARSET rather than HttpClient's default
            // content charset (ISO-8859-1).
            UrlEncodedFormEntity e = new UrlEncodedFormEntity(paramList, CONTENT_CHARSET);
            httpPost.setEntity(e);

            HttpResponse httpResponse = httpClient.execute(httpPost);
            statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                // The error body is read first so the exception message carries the server's
                // reply. If this read itself fails, the catch reports result as null.
                result = EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);
                throw new CommonException(REQUEST_ERROR_SERVER,
                        getErrorInfo(url, params, statusCode, result, ""));
            }

            result = EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);

        } catch (IOException e) {
            // The message carries the last known status. That is 200 if execute threw before a
            // response, or the real code if reading the body failed.
            throw new CommonException(REQUEST_ERROR_SERVER,
                    getErrorInfo(url, params, statusCode, result, ""));
        } finally {
            if (httpClient != null) {
                // Shutting down the per-call connection manager releases its sockets. Each client
                // is used for exactly one request.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }


    /**
     * This method will send a POST HTTP request with a JSON body by an HTTP URL connection.
     *
     * @param url    url to request
     * @param params Key-value data to be request
     * @return String
     * @throws CommonException when http request fail
     */
    public static String postHttpRequestJson2(String url, HashMap<String, String> params)
            throws CommonException {
        try {
            URL url2 = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url2.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_CONNECTION);
            connection.setReadTimeout(TIMEOUT_SOCKET);
            connection.setUseCaches(false);
            // Headers are set before connect(). After connect() they can no longer be changed.
            connection.setRequestProperty("accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            connection.setRequestProperty("Connection", "keep-alive");

            // This explicit connect() only opens the socket. The request goes out when the body is
            // written and the response code is read.
            connection.connect();

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            Gson gson = new Gson();
            // Gson serializes the map as a flat JSON object of string values, for example
            // {"a":"1"}. A null map serializes as "null".
            String content = gson.toJson(params);
            // Unlike postHttpRequest2, the JSON is written as UTF-8 bytes, so non-ASCII values
            // keep all their bits.
            wr.write(content.getBytes(CONTENT_CHARSET));
            wr.flush();
            wr.close();

            int resp = connection.getResponseCode();
            if (resp != HttpStatus.SC_OK) {
                throw new CommonException(REQUEST_ERROR_SERVER,
                        "Request [" + url + "] failed:" + resp);
            }

            String encodedContent = connection.getContentEncoding();
            InputStream input = connection.getInputStream();

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int data;
            while ((data = input.read()) != -1) {
                outputStream.write(data);
            }
            byte[] dataOutput = outputStream.toByteArray();
            outputStream.close();
            if (encodedContent != null) {
                return new String(dataOutput, encodedContent);
            } else {
                return new String(dataOutput);
            }
        } catch (IOException io) {
            throw new CommonException(REQUEST_ERROR_SERVER,
                    "Request [" + url + "] failed:" + io.getMessage());
        }
    }

    /**
     * This method will send a POST HTTP request by HttpClient.
     *
     * @param context context
     * @param url     url to request
     * @param params  Key-value data to be request
     * @return String
     * @throws CommonException when http request fail
     */
    public static String postHttpRequestJson(Context context, String url,
                                             Map<String, String> params) throws CommonException {
        String result = null;
        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);
        HttpPost httpPost = new HttpPost(url);
        int statusCode = HttpStatus.SC_OK;

        try {
            Gson gson = new Gson();
            String content = gson.toJson(params);

            // Giving the charset here makes the bytes UTF-8. The next line then replaces the
            // Content-Type header so that it also names UTF-8.
            StringEntity entity = new StringEntity(content, "UTF-8");//解决中文乱码问题    
            entity.setContentType("application/json;charset=UTF-8");
            // setHeader replaces any earlier header of that name, while addHeader below appends
            // one.
            httpPost.setHeader("Source", "503");
            // getAppVersionName is appended directly after the fixed prefix, with no separator.
            httpPost.addHeader("User-Agent", "galleren" + Utils_DeviceInfo.getAppVersionName(context));
            httpPost.setEntity(entity);

            HttpResponse httpResponse = httpClient.execute(httpPost);

            statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                result = EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);
                throw new CommonException(REQUEST_ERROR_SERVER,
                        getErrorInfo(url, params, statusCode, result, ""));
            }

            result = EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);

        } catch (IOException e) {
            throw new CommonException(REQUEST_ERROR_SERVER,
                    getErrorInfo(url, params, statusCode, result, ""));
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    /**
     * This method will send a POST HTTP request by HttpClient.
     *
     * @param context context
     * @param url     url to request
     * @param params  Key-value data to be request
     * @return String
     * @throws CommonException when http request fail
     */
    public static String postHttpRequestJson3(Context context, String url,
                                             Map<String, String> params, String token) throws CommonException {
        String result = null;
        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);
        HttpPost httpPost = new HttpPost(url);
        int statusCode = HttpStatus.SC_OK;

        try {
            Gson gson = new Gson();
            String content = gson.toJson(params);
            // The full JSON request body is written to the debug log.
            Logger.d(TAG, "request = " + content);
            StringEntity entity = new StringEntity(content, "UTF-8");//解决中文乱码问题
            entity.setContentType("application/json;charset=UTF-8");
            httpPost.setHeader("Source", "503");
            // The token is sent as a plain "token" header, not as Authorization.
            httpPost.setHeader("token", token);
            httpPost.addHeader("User-Agent", "galleren" + Utils_DeviceInfo.getAppVersionName(context));
            httpPost.setEntity(entity);

            HttpResponse httpResponse = httpClient.execute(httpPost);

            statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                result = EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);
                throw new CommonException(REQUEST_ERROR_SERVER,
                        getErrorInfo(url, params, statusCode, result, ""));
            }

            result = EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);

        } catch (IOException e) {
            throw new CommonException(REQUEST_ERROR_SERVER,
                    getErrorInfo(url, params, statusCode, result, ""));
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    /**
     * 通过post得到返回码
     *
     * @param context context
     * @param url     url to request
     * @param params  Key-value data to be request
     * @return int
     * @throws CommonException when http request fail
     */
    public static int post(Context context, String url,
                                             Map<String, String> params, String token) throws CommonException {
        // Same request as postHttpRequestJson3, but only the status code is returned. Any status,
        // including non-200, comes back without an exception.
        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);
        HttpPost httpPost = new HttpPost(url);
        // statusCode is never updated here, so the error message always shows 200.
        int statusCode = HttpStatus.SC_OK;
        // The 0 default is never returned. If execute fails the catch throws, otherwise it holds
        // the server's status.
        int resultCode = 0;

        try {
            Gson gson = new Gson();
            String content = gson.toJson(params);
            Logger.d(TAG, "request = " + content);
            StringEntity entity = new StringEntity(content, "UTF-8");//解决中文乱码问题
            entity.setContentType("application/json;charset=UTF-8");
            httpPost.setHeader("Source", "503");
            httpPost.setHeader("token", token);
            httpPost.addHeader("User-Agent", "galleren" + Utils_DeviceInfo.getAppVersionName(context));
            httpPost.setEntity(entity);

            HttpResponse httpResponse = httpClient.execute(httpPost);

            resultCode = httpResponse.getStatusLine().getStatusCode();

        } catch (IOException e) {
            throw new CommonException(REQUEST_ERROR_SERVER,
                    getErrorInfo(url, params, statusCode, "", ""));
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        Logger.d(TAG, "resultCode = " + resultCode);
        return resultCode;
    }

    /**
     * This method will send a GET HTTP request by HttpClient.
     *
     * @param url url to request
     * @return String
     * @throws CommonException when http request fail
     */
    public static String getHttpRequestJson(String url, String token)
            throws CommonException {
        String result = null;
        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);

        HttpGet httpGet = new HttpGet(url);
        int statusCode = HttpStatus.SC_OK;

        try {

            httpGet.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            httpGet.setHeader("Source", "503");
            httpGet.setHeader("token", token);

            HttpResponse httpResponse = httpClient.execute(httpGet);
            statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                result = EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);
                // Unlike the POST variants, the token goes into the error message and from there
                // into the exception text.
                throw new CommonException(REQUEST_ERROR_SERVER,
                        getErrorInfo(url, null, statusCode, result, token));
            }

            result = EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);

        } catch (IOException e) {
            throw new CommonException(REQUEST_ERROR_SERVER,
                    getErrorInfo(url, null, statusCode, result, token));
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    /**
     * This method will send a GET HTTP request by HttpClient.
     *
     * @param url url to request
     * @return int
     * @throws CommonException when http request fail
     */
    public static int get(String url, String token)
            throws CommonException {
        int result = 0;
        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);

        HttpGet httpGet = new HttpGet(url);

        try {

            httpGet.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            httpGet.setHeader("Source", "503");
            httpGet.setHeader("token", token);

            HttpResponse httpResponse = httpClient.execute(httpGet);
            // Only IOException produces an exception. In that case the message shows status 0,
            // because result has not been set yet.
            result = httpResponse.getStatusLine().getStatusCode();

        } catch (IOException e) {
            throw new CommonException(REQUEST_ERROR_SERVER,
                    getErrorInfo(url, null, result, "", token));
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    /**
     * This method will send a delete HTTP request by HttpClient.
     *
     * @param url url to request
     * @return int
     * @throws CommonException when http request fail
     */
    public static int delete(String url, String token)
            throws CommonException {
        int result = 0;
        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);

        // The variable name says Get, but this is an HTTP DELETE request.
        HttpDelete httpGet = new HttpDelete(url);

        try {

            httpGet.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            httpGet.setHeader("Source", "503");
            httpGet.setHeader("token", token);

            HttpResponse httpResponse = httpClient.execute(httpGet);
            // Returns whatever status the server sends. The response body is not read.
            result = httpResponse.getStatusLine().getStatusCode();

        } catch (IOException e) {
            // The stack trace is printed before wrapping. The GET and POST helpers do not print
            // it.
            e.printStackTrace();
            throw new CommonException(REQUEST_ERROR_SERVER,
                    getErrorInfo(url, null, result, "", token));
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    /**
     * This method will send a GET HTTP request by HttpClient.
     *
     * @param url url to request
     * @return String
     * @throws CommonException when http request fail
     */
    public static String getHttpRequestJson2(String url)
            throws CommonException {
        String result = null;
        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);

        // Same as getHttpRequestJson but without a token header, so the error message shows an
        // empty token.
        HttpGet httpGet = new HttpGet(url);
        int statusCode = HttpStatus.SC_OK;

        try {

            httpGet.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            httpGet.setHeader("Source", "503");

            HttpResponse httpResponse = httpClient.execute(httpGet);
            statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                result = EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);
                throw new CommonException(REQUEST_ERROR_SERVER,
                        getErrorInfo(url, null, statusCode, result, ""));
            }

            result = EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);

        } catch (IOException e) {
            throw new CommonException(REQUEST_ERROR_SERVER,
                    getErrorInfo(url, null, statusCode, result, ""));
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }
    /*
     * 上传文件
     */

    public static String postFileRequest2(String url, File file) throws CommonException {
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";

        int bufferSize;
        byte[] buffer;
        try {
            // The filename sent to the server is always "image.jpg", whatever the File's real
            // name. The form field is "file1".
            String filePath = "image.jpg";
            URL httpUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Charset", CONTENT_CHARSET);
            connection.setConnectTimeout(TIMEOUT_CONNECTION);
            connection.setReadTimeout(TIMEOUT_SOCKET);
            // The boundary in this header must match the one written between the parts below.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes(twoHyphens + boundary + end);
            outputStream.writeBytes("Content-Disposition: form-data; name=\"file1\";filename=\"" + filePath + "\"" + end);
            outputStream.writeBytes(end);

            FileInputStream fileInputStream = new FileInputStream(file);
            // Copies the file in 1024-byte chunks, writing only the bytes actually read on each
            // pass.
            bufferSize = 1024;
            buffer = new byte[bufferSize];

            int length = -1;
            while ((length = fileInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.writeBytes(end);
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + end);

            // The closing boundary has been written above, so the request body is complete before
            // the response is requested.
            fileInputStream.close();
            outputStream.flush();

            int resp = connection.getResponseCode();
            if (resp != HttpStatus.SC_OK) {
                throw new CommonException(REQUEST_ERROR_SERVER,
                        "Request [" + url + "] failed:" + resp);
            }

            String encodedContent = connection.getContentEncoding();
            InputStream input = connection.getInputStream();

            // The response is decoded the same way as in postHttpRequest2. A Content-Encoding
            // header is taken as the charset, and the platform default is used when it is absent.
            ByteArrayOutputStream itputStream = new ByteArrayOutputStream();
            int data;
            while ((data = input.read()) != -1) {
                itputStream.write(data);
            }
            byte[] dataOutput = itputStream.toByteArray();
            itputStream.close();
            if (encodedContent != null) {
                return new String(dataOutput, encodedContent);
            } else {
                return new String(dataOutput);
            }
        } catch (IOException io) {
            throw new CommonException(REQUEST_ERROR_SERVER,
                    "Request [" + url + "] failed:" + io.getMessage());
        }

    }

    public static String postFileRequest(String url, File file) throws CommonException {
        // This client is built without BasicHttpParams, so the 10 s timeouts used elsewhere do not
        // apply here.
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        MultipartEntity multipartEntity = new MultipartEntity();
        ContentBody fileBody = new FileBody(file);
        // The file is sent in the multipart field "item". postFileRequest2 uses "file1" instead.
        multipartEntity.addPart("item", fileBody);
        httppost.setEntity(multipartEntity);

        try {
            HttpResponse httpResponse = httpclient.execute(httppost);

            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {//请求失败
                throw new CommonException(REQUEST_ERROR_SERVER,
                        "Request [" + url + "] failed:" + statusCode);
            }
            //取出应答字符串
            return EntityUtils.toString(httpResponse.getEntity(), CONTENT_CHARSET);

        } catch (IOException io) {
            throw new CommonException(REQUEST_ERROR_SERVER,
                    "Request [" + url + "] failed:" + io.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }

        }
    }


    /**
     * This method is utilized to check one url is available in network. <br>
     *
     * @param url url which need to be checked.
     * @return whether url is validate.
     */
    public static boolean isUrlAvalible(String url) {
        boolean result = false;
        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);

        HttpGet httpRequest = new HttpGet(url);
        try {
            // Redirects followed by DefaultHttpClient count as available if the final response is
            // 200.
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                result = true;
            }

        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Joins entries as key=value with '&' between them, in HashMap iteration order, so the order
     * is unspecified. Only values are percent-encoded, and an empty map gives "". For example
     * {a="x y"} gives "a=x%20y".
     */
    private static String getParams(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder stringBuilder = new StringBuilder();
        Object[] key = params.keySet().toArray();
        for (int i = 0; i < key.length; i++) {
            // A null value makes encodeURL throw NullPointerException.
            stringBuilder.append(key[i] + "=" + encodeURL(params.get(key[i])));
            if (i != key.length - 1) {
                stringBuilder.append("&");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a multi-line description of a failed request. The params and token are included
     * verbatim, and null values print as "null".
     */
    private static String getErrorInfo(String url, Map<String, String> params, int statusCode, String result, String token) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Request:");
        stringBuilder.append("\n");
        stringBuilder.append(" url=" + url);
        stringBuilder.append("\n");
        stringBuilder.append(" params=" + params);
        stringBuilder.append("\n");
        stringBuilder.append(" statusCode=" + statusCode);
        stringBuilder.append("\n");
        stringBuilder.append(" result=" + result);
        stringBuilder.append("\n");
        stringBuilder.append(" token=" + token);

        return stringBuilder.toString();
    }

    /**
     * URLEncoder produces form encoding, which turns space into '+' and leaves '*' unescaped. Both
     * are rewritten to percent form. For example "a b*" becomes "a%20b%2A", while "~" is still
     * encoded as "%7E".
     */
    public static String encodeURL(String string) throws UnsupportedEncodingException {
        // This replace is needed since the URLEncoder will covert space to +,
        // but the fileUrl will take it as space.
        return URLEncoder.encode(string, CONTENT_CHARSET).replace("+", "%20").replace("*", "%2A");
    }

    /***
     * Sends a PUT request with a JSON body by HttpClient.
     *
     * @return the HTTP status code as a string
     * @throws CommonException when http request fail
     */
    public static String putHttpRequestJson3(Context context, String url,
                                             Map<String, String> params, String token) throws CommonException {
        String result = null;
        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);
        // The JSON body and headers match postHttpRequestJson3 except for the method.
        HttpPut httpput = new HttpPut(url);
        int statusCode = HttpStatus.SC_OK;

        try {
            Gson gson = new Gson();
            String content = gson.toJson(params);
            StringEntity entity = new StringEntity(content, "UTF-8");//解决中文乱码问题
            entity.setContentType("application/json;charset=UTF-8");
            httpput.setHeader("Source", "503");
            httpput.setHeader("token", token);
            httpput.addHeader("User-Agent", "galleren" + Utils_DeviceInfo.getAppVersionName(context));
            httpput.setEntity(entity);

            HttpResponse httpResponse = httpClient.execute(httpput);
            statusCode = httpResponse.getStatusLine().getStatusCode();
            // This branch has no effect, because the next line sets the same value for every
            // response.
            if (statusCode != HttpStatus.SC_OK) {
                result = statusCode + "";
            }

            // The result is the status code as text for any response, for example "404". It is
            // never the response body.
            result = statusCode + "";

        } catch (IOException e) {
            // A failed request is reported as a CommonException rather than a status text.
            throw new CommonException(REQUEST_ERROR_SERVER,
                    getErrorInfo(url, params, statusCode, result, ""));
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    /***
     * Sends a POST request with a JSON body by HttpClient.
     *
     * @param url    url to request
     * @param params Key-value data to be request
     * @return the HTTP status code, or -1 when the request fails
     */
    public static int posterror(String url, Map<String, String> params){

        HttpParams httpPrams = new BasicHttpParams();
        // Set Time out connection.
        HttpConnectionParams.setConnectionTimeout(httpPrams, TIMEOUT_CONNECTION);
        // Set time out socket.
        HttpConnectionParams.setSoTimeout(httpPrams, TIMEOUT_SOCKET);

        // Register http and https protocol.
        HttpClient httpClient = new DefaultHttpClient(httpPrams);
        HttpPost httpPost = new HttpPost(url);
        // -1 survives only when execute throws, so a return of -1 means no response was received.
        int statusCode=-1;
        int resultCode=-1;

        try {
            Gson gson = new Gson();
            String content = gson.toJson(params);
            StringEntity entity = new StringEntity(content, "UTF-8");//解决中文乱码问题
            entity.setContentType("application/json;charset=UTF-8");
            httpPost.setHeader("Source", "503");
            httpPost.setEntity(entity);

            HttpResponse httpResponse = httpClient.execute(httpPost);
            statusCode = httpResponse.getStatusLine().getStatusCode();
            resultCode=statusCode;

        } catch (IOException e) {
            // Failures are logged, not thrown. The caller tells them apart only by the -1 return.
            Log.e(e.getMessage());
            resultCode = statusCode;
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        Logger.d(TAG, "resultCode = " + resultCode);
        return resultCode;
    }
}
