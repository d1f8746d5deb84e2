/*
 * Displays agreement text from the "protocol" extra, rendered as HTML, under a title that has a
 * default and can be replaced by the optional "title" extra. The back button closes the screen.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_guild_protocol)
public class GuildProtocolAcitvity extends BaseActivity {

    @ViewInject(R.id.tv_protocol)
    TextView tv_protocol;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.line)
    ImageView line;

    private String protocol;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("公会入驻服务协议");
        protocol = getIntent().getStringExtra("protocol");

        String title = getIntent().getStringExtra("title");
        // Only a supplied title overrides the default set above. A null protocol leaves the text
        // view as the layout defines it.
        if(title != null){
            tv_title.setText(title);
        }

        if(protocol != null) {
            tv_protocol.setText(Html.fromHtml(protocol));
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event({R.id.ll_left,R.id.tv_read})
    private void clickpup(View v){
        if(R.id.ll_left == v.getId()){
            finish();
        }else{
            v.getId();
        }
    }
}
