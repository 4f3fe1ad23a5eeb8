package com.ksyun.media.player.d;

import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Fetches the local DNS info and reports it to the handler.
public class b implements Runnable {

    /**
     * Receives the result message.
     */
    private Handler a;
    public b(Handler handler) {
        a = handler;
    }

    @Override
    public void run() {
        try {
            URL url = new URL("https://trace-ldns.ksyun.com/getlocaldns");
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[] {new a()}, null);
            // This replaces the default SSL socket factory for every later HttpsURLConnection in
            // the process, not just this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            // Hostname checking is delegated to the platform's default verifier.
            HostnameVerifier hv = new HostnameVerifier() {
                @Override
                public boolean verify(final String hostname, final SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            };

            HttpsURLConnection urlConnection = (HttpsURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            urlConnection.setHostnameVerifier(hv);
            // Connect timeout of 5000 ms, that is 5 s.
            urlConnection.setConnectTimeout( 5000 );
            if(urlConnection.getResponseCode() == 200)
            {
                InputStreamReader in = new InputStreamReader(urlConnection.getInputStream());
                BufferedReader buffer = new BufferedReader(in);
                String inputLine = null;
                StringBuffer stringBuffer = new StringBuffer("");
                while ((inputLine = buffer.readLine()) != null)
                {
                    stringBuffer.append(inputLine);
                }
                in.close();
                buffer.close();

                // On 200, the message carries what=501, arg1=7 and the concatenated body without
                // line breaks as obj. On any other status, obj is Integer 7 and arg1 is 0. If an
                // exception is thrown, no message is sent.
                a.obtainMessage(501, 7, 0, stringBuffer.toString()).sendToTarget();
            } else {
                a.obtainMessage(501, Integer.valueOf(7)).sendToTarget();
            }
            urlConnection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the leaf certificate's validity dates, then defers to the first platform
     * X509TrustManager. Any exception, including one from an empty chain, becomes a
     * CertificateException. If no X509TrustManager exists, the chain is rejected.
     */
    private class a implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        }
        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
            try{
                certificates[0].checkValidity();
                // the platform's trust store decides whether the chain is trusted
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        ((X509TrustManager) manager).checkServerTrusted(certificates, authType);
                        return;
                    }
                }
            }catch(Exception e){
                throw new CertificateException("Certificate not valid or trusted.");
            }
            throw new CertificateException("Certificate not valid or trusted.");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
