/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.exception.ParseError;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.io.File;
import java.util.concurrent.Future;

/** A request that converts its response with the global converter and reports to a Callback on the main thread. */
public class SimpleRequest {
    private final Request request;

    SimpleRequest(String method, String url) {
        request = new Request(method, url);
    }

    public SimpleRequest tag(Object tag) {
        request.tag = tag;
        return this;
    }

    public SimpleRequest addHeader(String key, String value) {
        request.headers.add(key, value);
        return this;
    }

    public SimpleRequest body(RequestBody body) {
        request.body = body;
        return this;
    }

    public SimpleRequest file(String key, File file) {
        request.files.put(key, file);
        return this;
    }

    public <S, F> Canceller perform(final Callback<S, F> callback) {
        final boolean[] cancelled = {false};
        Call.MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        final Future<?> future = Call.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    Response response = Call.execute(request);
                    Converter converter = Kalle.getConfig() == null ? null : Kalle.getConfig().getConverter();
                    if (converter == null) throw new ParseError("No converter set");
                    final SimpleResponse<S, F> simple;
                    try {
                        simple = converter.convert(callback.getSucceed(), callback.getFailed(), response, false);
                    } catch (Exception e) {
                        throw new ParseError("Cannot parse the response", e);
                    }
                    result = new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled[0]) callback.onResponse(simple);
                        }
                    };
                } catch (final Exception e) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled[0]) callback.onException(e);
                        }
                    };
                }
                final Runnable deliver = result;
                Call.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver.run();
                        callback.onEnd();
                    }
                });
            }
        });
        return new Canceller() {
            @Override
            public void cancel() {
                if (cancelled[0]) return;
                cancelled[0] = true;
                future.cancel(true);
                Call.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
            }

            @Override
            public boolean isCancelled() {
                return cancelled[0];
            }
        };
    }
}
