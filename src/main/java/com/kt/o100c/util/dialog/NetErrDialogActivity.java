package com.kt.o100c.util.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kt.o100c.R;

/**
 * <p>
 *     에러 확인창 Activity (type 이 1 이면 양쪽 선택 가능)
 *
 *     사용하는 방법 -> {@link NetErrDialogActivity#start(Context, String, String, int)}
 *
 * </p>
 */
public class NetErrDialogActivity extends android.support.v7.app.AppCompatActivity {

    private TextView permitButton;
    private TextView nonpermitButton;
    private TextView titleView;
    private TextView contentsView;

    private String title;
    private String contents;
    private int type;

    final String tag = getClass().getSimpleName();


    /**
     * Context 로부터 다이얼로그 처리
     *
     * @param context Context
     * @param title   제목
     * @param code    표시할 내용 (비어있으면 다이얼로그를 처리하지 않음)
     * @param type    타입
     */
    public static void start(Context context, String title, String code, int type) {
        // An empty or null code shows nothing, so this dialog never opens without content.
        if (!TextUtils.isEmpty(code)) {
            Intent intent = new Intent(context, NetErrDialogActivity.class);
            intent.putExtra("INTENT_EXTRA_TITLE", title);
            intent.putExtra("INTENT_EXTRA_CONTENT", code);
            intent.putExtra("INTENT_EXTRA_TYPE", type);
            // NEW_TASK lets a non-Activity context start this; REORDER_TO_FRONT brings an existing
            // instance forward instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }


    /**
     * 화면 초기화
     */
    private void initViews() {

        permitButton = (TextView) findViewById(R.id.btn_permit);
        nonpermitButton = (TextView) findViewById(R.id.btn_nonpermit);
        titleView = (TextView) findViewById(R.id.title);
        contentsView = (TextView) findViewById(R.id.contents);


        // Any type but 1, including the default 2, hides the cancel button and recolors the
        // confirm button.
        if (type != 1) {
            nonpermitButton.setVisibility(View.GONE);
            permitButton.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.basic_font_color_4));
        }

        // An empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // Content 는 꼭 있어야 함.
        contentsView.setText(contents);
        permitButton.setOnClickListener(new NetErrActivityOkClickListener(this));
        nonpermitButton.setOnClickListener(new NetErrActivityCancelClickListener(this));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_web_confirm);

        Intent intent = getIntent();
        if (intent != null) {
            // 화면들의 경우 Title 이 없는 경우도 있음 (이것은 따로 검사)
            title = intent.getStringExtra("INTENT_EXTRA_TITLE");

            contents = intent.getStringExtra("INTENT_EXTRA_CONTENT");
            // A missing type falls back to 2, the single-button layout.
            type = intent.getIntExtra("INTENT_EXTRA_TYPE", 2);
        }
        initViews();
    }

}
