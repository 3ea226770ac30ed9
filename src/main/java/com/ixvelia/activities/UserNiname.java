/*
 * Lets the user change their nickname. The field is prefilled from the shared OAclass.G_niname,
 * and a submit of 2 to 12 characters sends a SETNINAME request to User.aspx through HttpData. The
 * reply is tagged OAclass.hd_niname and arrives on the main looper in MyHandler, which first
 * dismisses the wait dialog and then applies the server's answer or shows its message.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

//设置昵称
public class UserNiname extends Activity
{

    @BindView(R.id.et_niname)
    EditText mNiname;


    /**
     * The application context is cast to Location and handed to every HttpData request.
     */
    Location location;
    OAclass oaHelper = new OAclass();
    MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_niname);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"),0);
        StatusBarUtil.setLightMode(this);

        ButterKnife.bind(this);

        location = (Location) getApplicationContext();
        mNiname.setText(OAclass.G_niname);//昵称

        // Bound to the main looper so handleMessage can update the EditText and show toasts
        // directly.
        mHandler = new MyHandler(Looper.getMainLooper());


    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                onBackPressed();
                break;
            //提交昵称
            case R.id.btn_submit:
                final String strNiNAME = mNiname.getText().toString();

                // Length is counted on the text exactly as typed, with no trimming, so spaces
                // count. For example, "ab" passes, while "a" or a 13-character name shows the hint
                // instead.
                if(strNiNAME.length()>=2&&strNiNAME.length()<=12)
                {
                    // Kept in the field so MyHandler can dismiss the same dialog when the reply
                    // arrives.
                    progressDialog = oaHelper.WaitDialog(this);
                    progressDialog.show();
                    List<c_Http> ls = new ArrayList<c_Http>();
                    ls.add(new c_Http("T", "SETNINAME"));
                    ls.add(new c_Http("NINAME", strNiNAME));
                    new HttpData(location).GetData(OAclass.hd_niname,
                            "User.aspx",
                            ls,
                            mHandler);
                }
                else
                {
                    oaHelper.TOShow(this,"昵称必须是2-12个字符之间");
                }


                break;
        }
    }

    private Dialog progressDialog;

    private class MyHandler extends Handler
    {
        public MyHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            // The dialog is left alone once the activity is finishing, since it may already be
            // gone with the window.
            if (!isFinishing())
            {
                oaHelper.WaitDismiss(progressDialog);
            }

            // Only replies tagged with the nickname request code are handled; any other message is
            // only logged.
            if (msg.what == OAclass.hd_niname)
            {
                // Str2Json yields null on an unparseable reply, in which case nothing further
                // happens.
                JSONObject temp = oaHelper.Str2Json(UserNiname.this, msg.obj.toString(), "");
                if (temp != null)
                {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");

                    // A zt of "1" means success; any other value shows the server's sm text, or an
                    // empty toast if sm is absent, because optString returns "".
                    if (strZT.equals("1"))
                    {


                        oaHelper.TOShow(UserNiname.this,"昵称修改成功");
                        // The nickname the server returns, not the typed text, becomes G_niname,
                        // refills the field and is handed to oaHelper.UpData, so all three match the
                        // server's value.
                        OAclass.G_niname=temp.optString("niname");

                        mNiname.setText(OAclass.G_niname);
                        oaHelper.UpData(UserNiname.this,"Config","niname",""+temp.optString("niname"),"_id>=0");



                    } else
                    {
                        oaHelper.TOShow(UserNiname.this, "" + strSM);
                    }
                }
            }

            }


    }
}
