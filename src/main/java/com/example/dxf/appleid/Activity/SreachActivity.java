/*
 * Validates a typed serial number or IMEI and, if it passes, opens MainActivity with it under the
 * "id" extra. Lengths 11 and 12 are treated as serial numbers, which must mix ASCII letters and
 * digits. Length 15 is treated as an IMEI, which must be all digits. Any other length is rejected
 * and the field is cleared.
 */
package com.example.dxf.appleid.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.dxf.appleid.R;

public class SreachActivity extends Activity implements View.OnClickListener{
    public static final String TAG = "SreachActivity";
    private EditText text;
    private Button button;
    private boolean isXULIE,isIEMI;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sreach_layout_activity);
        getIntent();
        initView();
    }

    private void initView() {
        text= (EditText) findViewById(R.id.text1);
        button = (Button) findViewById(R.id.search_button);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String t = text.getText().toString();
        Log.i(TAG,t);
        if (TextUtils.isEmpty(t) ){
            Toast.makeText(this,"请输入想要查询的序列号或者IEMI",Toast.LENGTH_SHORT).show();
        }else {
            // For example "AB12CD34EF56" (12 characters mixing letters and digits) is accepted.
            // "123456789012" is rejected because it has no letter, and in that case the field
            // keeps its text.
            if (t.length() == 12 || t.length() == 11 || t.length() ==15)
            {
                if (t.length() ==12||t.length() ==11){
                    if (isLetterDigit(t))
                        startIntent(t);
                    else
                        Toast.makeText(this,"检测到序列号输入有误,请重新输入",Toast.LENGTH_LONG).show();
                }else  if (t.length() == 15){
                    if (isIEMI(t))
                        startIntent(t);
                    else {
                        Toast.makeText(this,"IEMI号码有误,请重新输入",Toast.LENGTH_SHORT).show();
                        // An invalid IMEI clears the field, unlike an invalid serial number.
                        text.setText("");
                    }
                }else if ((t.length() == 15 && !isIEMI(t))||(t.length() == 12 && !isLetterDigit(t))){
                    Toast.makeText(this,"序列号或者IEMI错误,请重新输入",Toast.LENGTH_SHORT).show();
                    text.setText("");
                }else {
                    Toast.makeText(this,"请输入正确的序列号,或IEMI",Toast.LENGTH_SHORT).show();
                }
            } else{
                Toast.makeText(this,"请输入正确的序列号,或IEMI",Toast.LENGTH_SHORT).show();
                    text.setText("");
            }
        }

    }

    /**
     * MainActivity reads the value back with getStringExtra("id"), so the key must match there.
     */
    private void startIntent(String s){
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("id",s);
        startActivity(intent);
    }

    /**
     * Checks exactly the first 15 characters, so a shorter string makes charAt throw; here it is
     * only called after the length has been checked to be 15. Returns true only when all 15
     * characters are ASCII digits.
     */
    public static  boolean isIEMI(String str) {
        boolean flag=false;
        for (int i=0;i<15;i++) {
            char c=str.charAt(i);
            if (c<='9'&&c>='0') {
                flag=true;
            }else {
                return false;
            }
        }
        return flag;
    }

    /**
     * Character.isDigit and isLetter also accept non-ASCII characters, so the regex is what limits
     * input to ASCII letters and digits. At least one of each is required, so "ABCDEF" and
     * "123456" both fail, and an empty string fails the regex.
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit=false;
        boolean isLetter=false;
        for(int i=0;i<str.length();i++){
            if(Character.isDigit(str.charAt(i))){
                isDigit=true;
            }
            if(Character.isLetter(str.charAt(i))){
                isLetter=true;
            }
        }
        String regex ="^[a-zA-Z0-9]+$";
        return isDigit && isLetter && str.matches(regex);
    }


}
