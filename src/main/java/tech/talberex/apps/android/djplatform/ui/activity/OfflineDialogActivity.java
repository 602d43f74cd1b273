/*
 * Shows a dialog-style screen with a message and two buttons. Either button restarts MainActivity
 * in a fresh task. onCreate binds the views with ButterKnife, and the click handler sends both
 * button ids to the same to() method.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.talberex.apps.android.djplatform.R;

public class OfflineDialogActivity extends AppCompatActivity {


    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.btn_sure)
    AppCompatButton mBtnSure;
    @BindView(R.id.btn_cancel)
    AppCompatButton mBtnCancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_offline_dialog);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                to();
                break;
            case R.id.btn_cancel:
                to();
                break;
        }
    }

    private void to(){
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the current task, this one included,
        // before MainActivity starts, so back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityCompat.startActivity(this,intent,null);
    }

}
