/*
 * Shows the device details for one serial number or IMEI passed in the launching intent under the
 * key "id". It reads the local AppleIDDB cache first and calls the remote lookup service only on a
 * miss. Control runs from onCreate to initView, then testID, then either setView directly or
 * queryID. The queryID callback hands the response to jiexiJSON, which fills the views and stores
 * the record. A progress dialog opens before the lookup and closes on a cache hit or when the
 * network request ends; onBackPressed clears the shared ADB field so a late response is not saved.
 */
package com.example.dxf.appleid.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dxf.appleid.Bean.AppleInfo;
import com.example.dxf.appleid.DB.AppleIDDB;
import com.example.dxf.appleid.R;
import com.thinkland.sdk.android.DataCallBack;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {


    public static final String TAG = "MainActivity";
    private List<AppleInfo> list;
    private String resString;
    private TextView phoneModelView,imeiNumberView,
            activeView,sizeView,
            colorView,teleSupportView,
            warrantyView, serialNumberView,
            warrantyStatusView,teleSupportStatusView,
            madeAreaView,startDateView,
            endDateView;
    private AppleInfo info;
    private AppleIDDB ADB;
    private ProgressDialog dialog;
    /**
     * Endpoint of the lookup service; queryID sends the sn and dtype parameters to it with a GET.
     */
    public static final String PATH="http://apis.juhe.cn/appleinfo/index";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        initView();

    }
    /**
     * The dialog is created lazily on first use and the same instance is reused afterwards;
     * touches outside it do not dismiss it, so it stays up until closeProgressDialog is called.
     */
    private void showProgressDialog(){
        if (dialog==null){
            dialog = new ProgressDialog(this);
            dialog.setMessage("正在查询中...");
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();

    }

    private void closeProgressDialog(){
        if(dialog!=null)
            dialog.dismiss();
    }

    /**
     * Only the first matching record is shown, and a cache hit closes the dialog without any
     * network call. An empty result falls through to queryID, whose callback closes the dialog
     * when the request ends.
     */
    private void testID(String id){
        list = ADB.getAppleInfo(id);
        if (list.size()>0){
            AppleInfo info2 = list.get(0);
            setView(info2);
            closeProgressDialog();
            Log.i(TAG,info2.toString());
        }else {
            Log.e(TAG,"shu ju ku zhong bu cun zai ");
            queryID(id);
        }

    }
    /**
     * Each non-null field is copied into its TextView. A null field leaves the view's current text
     * unchanged, while an empty string, as stored for result code 203, clears it.
     */
    private void setView(AppleInfo info){
        if(info.getPhoneModel()!=null)
            phoneModelView.setText(info.getPhoneModel());
        if (info.getSerialNumber()!=null)
            serialNumberView.setText(info.getSerialNumber());
        if (info.getActive()!=null)
            activeView.setText(info.getActive());
        if (info.getColor()!=null)
            colorView.setText(info.getColor());
        if (info.getStartDate()!=null)
            startDateView.setText(info.getStartDate());
        if (info.getEndDate()!=null)
            endDateView.setText(info.getEndDate());
        if (info.getImeiNumber()!=null)
            imeiNumberView.setText(info.getImeiNumber());
        if (info.getMadeArea()!=null)
            madeAreaView.setText(info.getMadeArea());
        if(info.getTeleSupport()!=null)
            teleSupportView.setText(info.getTeleSupport());
        if (info.getTeleSupportStatus()!=null)
            teleSupportStatusView.setText(info.getTeleSupportStatus());
        if (info.getWarrantyStatus()!=null)
            warrantyStatusView.setText(info.getWarrantyStatus());
        if (info.getWarranty()!=null)
            warrantyView.setText(info.getWarranty());
        if (info.getSize()!=null)
            sizeView.setText(info.getSize());
    }
    /**
     * The request is asynchronous, keyed by the serial number or IMEI in id, and its result
     * arrives in the DataCallBack rather than as a return value.
     */
    private void queryID(String id){
        Parameters parameters = new Parameters();
        parameters.add("sn",id);//根据序列号查询
        parameters.add("dtype","json");//返回数据格式
        Log.i(TAG,parameters.toString());
        JuheData.executeWithAPI(this, 37,PATH, "get",parameters,new DataCallBack(){
            AppleInfo info = new AppleInfo();
            @Override
            public void onSuccess(int statusCode,String responseString){
                // Parsing, view updates and database saving all happen in jiexiJSON, which needs
                // the original id because the record is stored under it.
                jiexiJSON(id,responseString);
                Log.e(TAG,statusCode+responseString+responseString.toString());
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened in initView when the SDK reports the request is over;
                // onSuccess and onFailure do not close it themselves.
                closeProgressDialog();
            }

            @Override
            public void onFailure(int code, String errmsg, Throwable t) {
                Log.e(TAG,"Code :"+code+"String :"+t);
                // Only error code 30002 produces a message for the user; every other failure is
                // just logged.
                if (code==30002){
                    Toast.makeText(MainActivity.this,"网络设置错误,无法进行网络连接.",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The progress dialog is shown before the views are bound and testID runs, so it is visible
     * during both the database lookup and any network call.
     */
    private void initView() {
        showProgressDialog();
        phoneModelView = (TextView) findViewById(R.id.info_phone_model_text);
        serialNumberView = (TextView) findViewById(R.id.info_serial_number_text);
        imeiNumberView = (TextView) findViewById(R.id.info_iemi_number_text);
        activeView = (TextView) findViewById(R.id.info_active_text);
        warrantyView = (TextView) findViewById(R.id.info_warranty_text);
        warrantyStatusView = (TextView) findViewById(R.id.info_warranty_status_text);
        teleSupportView = (TextView) findViewById(R.id.info_tele_support_text);
        teleSupportStatusView = (TextView) findViewById(R.id.info_tele_support_status_text);
        madeAreaView = (TextView) findViewById(R.id.info_made_area_text);
        startDateView = (TextView) findViewById(R.id.info_start_date_text);
        endDateView = (TextView) findViewById(R.id.info_end_date_text);
        colorView = (TextView) findViewById(R.id.info_color_text);
        sizeView = (TextView) findViewById(R.id.info_size_text);
        // Reads the value SreachActivity.startIntent put under the same "id" key, so the two keys
        // must stay in step.
        String id = getIntent().getStringExtra("id");
        ADB = AppleIDDB.getInstance(this);
        testID(id);
        Log.i(TAG,""+id);


    }

    /**
     * 解析JSON数据
     * @param id
     * @param data
     */
    private void jiexiJSON(String id,String data){
        Log.i(TAG,data);
        Log.i(TAG,id);
        // A missing key or malformed body throws JSONException, which is caught below; the views
        // then keep their previous text and nothing is saved.
        try {
            JSONObject object =  new JSONObject(data);
            // Only codes 200, 203, 204 and 205 are handled, and any other code changes nothing on
            // screen.
            int resultCode =  object.getInt("resultcode");
            Log.i(TAG,""+resultCode);
            // Code 200 means a full record: every field is read from the result object, then the
            // record is shown and cached under the queried id.
            if (resultCode==200){
                AppleInfo info1 = new AppleInfo();//本地创建一个AppleInfo 用于存储解析JSON数据
                JSONObject resultJson = object.getJSONObject("result");
                info1.setAppId(id);
                info1.setPhoneModel(resultJson.getString("phone_model"));//获取手机型号
                info1.setActive(resultJson.getString("active"));
                info1.setImeiNumber(resultJson.getString("imei_number"));
                info1.setSerialNumber(resultJson.getString("serial_number"));
                info1.setSize(resultJson.getString("size"));
                info1.setColor(resultJson.getString("color"));
                info1.setTeleSupport(resultJson.getString("tele_support"));
                info1.setWarranty(resultJson.getString("warranty"));
                info1.setWarrantyStatus(resultJson.getString("warranty_status"));
                info1.setStartDate(resultJson.getString("start_date"));
                info1.setEndDate(resultJson.getString("end_date"));
                info1.setMadeArea(resultJson.getString("made_area"));
                info1.setTeleSupportStatus(resultJson.getString("tele_support_status"));
                setView(info1);
                // ADB is null after onBackPressed, so a response arriving after the user has left
                // the screen is not saved.
                if (ADB!=null)
                    ADB.saveAppidInfo(info1);
                Log.i(TAG,info1.toString());
            }else if (resultCode==203){//无效的序列号,或序列号未找到结果.
                // A placeholder record is built with the error text as phone model and empty
                // strings elsewhere. It is shown and saved under the id, so a later testID for the
                // same id can find it in the database.
                AppleInfo info2 = new AppleInfo();
                info2.setAppId(id);
                info2.setPhoneModel("序列号错误,或查询不到结果");
                info2.setActive("");
                info2.setImeiNumber("");
                info2.setSerialNumber("");
                info2.setSize("");
                info2.setColor("");
                info2.setTeleSupport("");
                info2.setWarranty("");
                info2.setWarrantyStatus("");
                info2.setStartDate("");
                info2.setEndDate("");
                info2.setMadeArea("");
                info2.setTeleSupportStatus("");
                setView(info2);
                Log.i(TAG,info2.toString());
                if (ADB!=null)
                    ADB.saveAppidInfo(info2);
            }else if (resultCode==205){
                // Codes 205 and 204 show a long toast and close this screen; nothing is stored, so
                // the next search for the id queries the service again.
                Toast.makeText(this,"苹果官方系统维护中,暂时无法查询",Toast.LENGTH_LONG).show();
                finish();
            }else if (resultCode==204){
                Toast.makeText(this,"您输入的IMEI/序列号已经被苹果更换",Toast.LENGTH_LONG).show();
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the database reference tells jiexiJSON not to save responses that arrive after
        // the screen has been left.
        ADB = null;
    }
}
