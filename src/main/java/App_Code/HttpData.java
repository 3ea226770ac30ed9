/*
 * Sends HTTP requests and hands each reply to an Android Handler as a Message whose what is the
 * caller's MsgWhat and whose obj is the response text, or "n" on failure. Most methods build
 * xUtils RequestParams from two comma-separated strings or a list of c_Http pairs, attach uid and
 * seid headers from OAclass's static fields, and run GET or POST through x.http(). Apart from
 * GetData_wx and PostDataJson, successful replies are scanned for a zt of "2", which triggers
 * location.UserLogout() before the Handler gets the text.
 */
package App_Code;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixvelia.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpData {

    /**
     * Used only by the two PostData_ssl methods, for their base address from G_url_ssl().
     */
    OAclass oaHelper = new OAclass();
    /**
     * location is set only by the second constructor. Requests whose response may carry zt 2 need it,
     * because onSuccess calls location.UserLogout().
     */
    Location location;

    /**
     * location stays null here; GetData_wx and PostDataJson never read it.
     */
    public HttpData(){

    }
    public HttpData(Location location) {
        this.location = location;
    }

    /**
     * Splits strCol and strVal by comma and pairs them by index as query parameters, so strVal
     * needs at least as many parts as strCol and no value may contain a comma. For example strCol
     * "page,key" with strVal "1,a b" yields page=1 and key=a+b, since URLEncoder turns the space
     * into a plus.
     */
    public void GetData(final int MsgWhat, String strUrl, String strCol, String strVal, final Handler hd) {
        RequestParams params = new RequestParams(OAclass.G_data+strUrl);
        params.setConnectTimeout(30000);
        String[] arT1=strCol.split("\\,", -1);
        String[] arT2=strVal.split("\\,", -1);
        for(int i=0;i<arT1.length;i++){params.addQueryStringParameter(arT1[i], URLEncoder.encode(arT2[i]));}

        // The session headers are read at send time from OAclass's static fields, so a request
        // sent before login carries whatever those fields hold then.
        params.addHeader("uid",String.valueOf(OAclass.G_uid));
        params.addHeader("seid",OAclass.G_seid);
        Log.e("HttpData","uid"+OAclass.G_uid);
        Log.e("HttpData","开始请求："+params.toString());
        // The call returns at once; the reply arrives later through this callback, so GetData
        // itself never returns data.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override public void onSuccess(String result) {
                Log.e("HttpData","成功，数据："+result);

                // A plain substring match that fires only on the exact text {"zt":"2", with zt
                // quoted and no spaces, so {"zt":2,...} passes untouched. The Handler still
                // receives the result afterwards.
                if (result.indexOf("{\"zt\":\"2\",") > -1) {
                    location.UserLogout();
                }
                // With a null Handler the reply is dropped, but the logout check above has already
                // run.
                if (hd != null) {
                    Message msg1 = hd.obtainMessage(MsgWhat,result);
                    hd.sendMessage(msg1);
                }
            }

            @Override public void onError(Throwable ex, boolean isOnCallback) {
                if (hd != null) {
                    // "n" is the failure marker every method here sends, so callers compare obj
                    // against it before parsing.
                    Message msg1 = hd.obtainMessage(MsgWhat,"n");
                    hd.sendMessage(msg1);
                }
            }

            // A cancelled request sends no message, so a Handler waiting on MsgWhat gets nothing.
            @Override public void onCancelled(CancelledException cex) { }
            @Override public void onFinished() { }
        });
    }


    //完全地址，
    public void GetData_wx(final int MsgWhat, String strUrl,final Handler hd) {
        // strUrl is used as given, without the OAclass.G_data prefix or session headers, and the
        // reply skips the zt check.
        RequestParams params = new RequestParams(strUrl);
        params.setConnectTimeout(30000);
        Log.e("HttpData","开始请求："+params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override public void onSuccess(String result) {
                Log.e("HttpData","成功，数据："+result);
                if (hd != null) {
                    Message msg1 = hd.obtainMessage(MsgWhat,result);
                    hd.sendMessage(msg1);
                }
            }
            @Override public void onError(Throwable ex, boolean isOnCallback) { if (hd != null) { Message msg1 = hd.obtainMessage(MsgWhat,"n"); hd.sendMessage(msg1);}}
            @Override public void onCancelled(CancelledException cex) { }
            @Override public void onFinished() { }
        });
    }

    /**
     * Same as the string-based GetData, but each c_Http supplies one col and val, so values may
     * contain commas and the list length alone sets the parameter count.
     */
    public void GetData(final int MsgWhat, String strUrl, List<c_Http> ls, final Handler hd) {
        RequestParams params = new RequestParams(OAclass.G_data+strUrl);
        params.setConnectTimeout(30000);
        for(int i=0;i<ls.size();i++){params.addQueryStringParameter(ls.get(i).col, URLEncoder.encode(ls.get(i).val));}//value为中文时，首先要对其进行UTF-8转码

        params.addHeader("uid",String.valueOf(OAclass.G_uid));
        params.addHeader("seid",OAclass.G_seid);
        Log.e("HttpData","uid"+OAclass.G_uid);
        Log.e("HttpData","开始请求："+params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override public void onSuccess(String result) {
                Log.e("HttpData","成功，数据："+result);
                if (result.indexOf("{\"zt\":\"2\",") > -1) {
                    location.UserLogout();
                }
                if (hd != null) {
                    Message msg1 = hd.obtainMessage(MsgWhat,result);
                    hd.sendMessage(msg1);
                }
            }

            @Override public void onError(Throwable ex, boolean isOnCallback) {
                if (hd != null) {
                    Message msg1 = hd.obtainMessage(MsgWhat,"n");
                    hd.sendMessage(msg1);
                }
            }

            @Override public void onCancelled(CancelledException cex) { }
            @Override public void onFinished() { }
        });
    }


    /**
     * Sends the pairs as form body parameters instead of query parameters and adds the head header
     * marking the client as android; the comma rules of GetData apply to strCol and strVal.
     */
    public void PostData(final int MsgWhat, String strUrl,String strCol,String strVal, final Handler hd) {
        String[] arT1=strCol.split("\\,", -1);
        String[] arT2=strVal.split("\\,", -1);
        RequestParams params = new RequestParams(OAclass.G_data+strUrl);
        params.setConnectTimeout(30000);//连接超时
        Log.e("HttpData","uid"+OAclass.G_uid);
        for(int i=0;i<arT1.length;i++){params.addBodyParameter(arT1[i],URLEncoder.encode(arT2[i]));}

        params.addHeader("uid",String.valueOf(OAclass.G_uid));
        params.addHeader("seid",OAclass.G_seid);
        params.addHeader("head","android");//设备类型
        Log.e("HttpData","开始请求："+OAclass.G_data+strUrl);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override public void onSuccess(String result) {
                Log.e("HttpData","成功，数据："+result);
                if (result.indexOf("{\"zt\":\"2\",") > -1) {
                    location.UserLogout();
                }
                if (hd != null) {
                    Message msg1 = hd.obtainMessage(MsgWhat,result);
                    hd.sendMessage(msg1);
                }
            }

            @Override public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("HttpData","错误"+ex.getMessage());
                if (hd != null) {
                    Message msg1 = hd.obtainMessage(MsgWhat,"n");
                    hd.sendMessage(msg1);
                }
            }

            @Override public void onCancelled(CancelledException cex) { }
            @Override public void onFinished() { }
        });
    }


    /**
     * Posts strJson unchanged as the body with Content-Type application/json, on a new Thread
     * because HttpURLConnection blocks. The Handler queues the message to its own looper thread,
     * so handleMessage does not run on this worker thread.
     */
    public void PostDataJson(final int MsgWhat, String strUrl,String strJson, final Handler hd) {
        final String reqUrl = OAclass.G_data+strUrl;
        final String jsonParam = strJson;
        if (reqUrl != null) {
            Log.d("PostDataJson", "postJsonData请求地址：" + reqUrl);
            Log.d("PostDataJson", "postJsonData请求参数：" + strJson);
            new Thread(){
                @Override
                public void run(){
                    super.run();
                    try {
                        // A malformed reqUrl throws MalformedURLException, a subclass of
                        // IOException, so it lands in the catch below and the Handler gets "n".
                        URL url = new URL(reqUrl);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoOutput(true);//设置为true后才能写入参数
                        // This connect timeout is 5 seconds, against 30 seconds in the xUtils
                        // methods.
                        connection.setConnectTimeout(5*1000);//连接超时时间
                        connection.setDoInput(true);//设置是否从httpUrlConnection读入
                        connection.setUseCaches(false);//设置请求不用缓存
                        connection.setInstanceFollowRedirects(true);
                        connection.setRequestMethod("POST");//设置请求的方法为"POST"，默认是GET
                        connection.setRequestProperty("Content-Type", "application/json");//设置消息的类型为json格式
                        connection.setRequestProperty("uid",String.valueOf(OAclass.G_uid));
                        connection.setRequestProperty("seid",OAclass.G_seid);
                        // The body is written as UTF-8 explicitly, whatever the device default.
                        OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");//向服务端写入数据
                        out.append(jsonParam);
                        out.flush();
                        out.close();

                        Log.d("PostDataJson，返回代码：", String.valueOf(connection.getResponseCode()));
                        // Only a 200 status sends a result. Any other status, or an IOException,
                        // sends "n". There is no zt 2 logout check here.
                        if (connection.getResponseCode() == 200) {//返回正确数据200
                            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),"UTF-8"));
                            String line;String res = "";  //读取数据

                            // readLine strips line breaks, so a multi-line reply reaches the
                            // Handler joined into one line.
                            while ((line = reader.readLine()) != null) {  //获得返回的结果
                                res += line;
                            }
                            Log.d("PostDataJson，返回数据：", res);
                            reader.close();
                            //把数据抛回
                            if (hd != null) {
                                Message msg1 = hd.obtainMessage(MsgWhat,res);
                                hd.sendMessage(msg1);
                            }

                        } else {
                            Log.d("PostDataJson，错误1：", String.valueOf(connection.getResponseCode()));
                            if (hd != null) {
                                Message msg1 = hd.obtainMessage(MsgWhat,"n");
                                hd.sendMessage(msg1);
                            }
                        }

                    } catch (IOException e) {
                        // Only IOException is caught here; any other exception ends the thread
                        // without sending a message.
                        e.printStackTrace();
                        Log.d("PostDataJson，错误：", String.valueOf(e.getMessage()));
                        if (hd != null) {
                            Message msg1 = hd.obtainMessage(MsgWhat,"n");
                            hd.sendMessage(msg1);
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * List form of PostData: body parameters come from c_Http pairs, so values may contain commas;
     * unlike the string form it logs no request address.
     */
    public void PostData(final int MsgWhat, String strUrl,List<c_Http> ls, final Handler hd) {
        RequestParams params = new RequestParams(OAclass.G_data+strUrl);
        params.setConnectTimeout(30000);//连接超时
        Log.e("HttpData","uid"+OAclass.G_uid);
        for(int i=0;i<ls.size();i++){params.addBodyParameter(ls.get(i).col,URLEncoder.encode(ls.get(i).val));}

        params.addHeader("uid",String.valueOf(OAclass.G_uid));
        params.addHeader("seid",OAclass.G_seid);
        params.addHeader("head","android");//设备类型
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override public void onSuccess(String result) {
                if (result.indexOf("{\"zt\":\"2\",") > -1) {
                    location.UserLogout();
                }
                Log.e("HttpData","成功"+result);
                if (hd != null) {
                    Message msg1 = hd.obtainMessage(MsgWhat,result);
                    hd.sendMessage(msg1);
                }
            }

            @Override public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("HttpData","错误"+ex.getMessage());
                if (hd != null) {
                    Message msg1 = hd.obtainMessage(MsgWhat,"n");
                    hd.sendMessage(msg1);
                }
            }

            @Override public void onCancelled(CancelledException cex) { }
            @Override public void onFinished() { }
        });
    }


    public void PostData_ssl(final int MsgWhat, String strUrl, String strCol, String strVal, final Handler hd) {
        // OAclass.sslContext gates the whole request: when it is null no connection is made and
        // "n" is queued to the Handler before this method returns.
        SSLContext sslContext = OAclass.sslContext;
        if(sslContext!=null){
            String[] arT1 = strCol.split("\\,", -1);
            String[] arT2 = strVal.split("\\,", -1);
            // The base address comes from oaHelper.G_url_ssl() instead of OAclass.G_data.
            RequestParams params = new RequestParams(oaHelper.G_url_ssl() + strUrl);
            params.setSslSocketFactory(sslContext.getSocketFactory());//HTTPS必须调用此函数
            params.setConnectTimeout(30000);//连接超时
            for (int i = 0; i < arT1.length; i++) {params.addBodyParameter(arT1[i], URLEncoder.encode(arT2[i]));} ///这里切分，如果值有字符，后台到时候解码

            params.addHeader("uid",String.valueOf(OAclass.G_uid));
            params.addHeader("seid",OAclass.G_seid);
            params.addHeader("head", "android");//设备类型
            Log.e("HttpData", "开始请求：" + oaHelper.G_url_ssl() + strUrl);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result.indexOf("{\"zt\":\"2\",") > -1) {
                        location.UserLogout();
                    }
                    Log.e("HttpData", "成功" + result);
                    if (hd != null) {
                        Message msg1 = hd.obtainMessage(MsgWhat, result);
                        hd.sendMessage(msg1);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("HttpData", "错误" + ex.getMessage());
                    if (hd != null) {
                        Message msg1 = hd.obtainMessage(MsgWhat, "n");
                        hd.sendMessage(msg1);
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }else{if (hd != null) { Message msg1 = hd.obtainMessage(MsgWhat,"n"); hd.sendMessage(msg1);}}

    }


    /**
     * List form of PostData_ssl with the same null sslContext fallback; it logs neither the
     * request nor a successful result.
     */
    public void PostData_ssl(final int MsgWhat, String strUrl,List<c_Http> ls, final Handler hd) {
        SSLContext sslContext = OAclass.sslContext;
        if(sslContext!=null){
            RequestParams params = new RequestParams(oaHelper.G_url_ssl()+strUrl);
            params.setSslSocketFactory(sslContext.getSocketFactory());//HTTPS必须调用此函数
            params.setConnectTimeout(30000);//连接超时
            for(int i=0;i<ls.size();i++){
                params.addBodyParameter(ls.get(i).col,URLEncoder.encode(ls.get(i).val));
            }
            params.addHeader("uid",String.valueOf(OAclass.G_uid));
            params.addHeader("seid",OAclass.G_seid);
            params.addHeader("head","android");//设备类型
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override public void onSuccess(String result) {
                    if (result.indexOf("{\"zt\":\"2\",") > -1) {
                        location.UserLogout();
                    }
                    if (hd != null) {
                        Message msg1 = hd.obtainMessage(MsgWhat,result);
                        hd.sendMessage(msg1);
                    }
                }

                @Override public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("HttpData","错误"+ex.getMessage());
                    if (hd != null) {
                        Message msg1 = hd.obtainMessage(MsgWhat,"n");
                        hd.sendMessage(msg1);
                    }
                }

                @Override public void onCancelled(CancelledException cex) { }
                @Override public void onFinished() { }
            });
        }else{
            if (hd != null) {
                Message msg1 = hd.obtainMessage(MsgWhat,"n");
                hd.sendMessage(msg1);
            }
        }
    }

}
