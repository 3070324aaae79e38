/*
 * Shows one question, passed as a TopicBean2 under the "topicBeens" extra, as HTML in a WebView.
 * The page holds the question text, then the reference answer, then an explanation when one is
 * present. setHtmlTv offers a second path that renders HTML into a TextView and opens tapped
 * images in PhotoBrowserActivity.
 */
package com.jalravio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import listener.ImageClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravio.BaseActivity;
import com.jalravio.R;
import com.jalravio.bean.TopicBean2;

import java.util.List;

import htmltext.HtmlText;

public class TopicAvtivity extends BaseActivity {
    @BindView(R.id.tv_exam_title)
    public WebView tv_exam_title;
    public TopicBean2 topicBeens;
    public static boolean search;

    @Override
    public void initResource(Bundle savedInstanceState) {
        topicBeens = (TopicBean2) getIntent().getSerializableExtra("topicBeens");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<p1>" + topicBeens.getTopic_content() + "</p1></br>");
        // For type "4", answer_exp must be an integer: 1 shows the first label and any other
        // number the second, while non-numeric text throws NumberFormatException.
        if (topicBeens.getTopice_type().equals("4")) {
            stringBuffer.append("<p2 style=\"color: red\">参考答案：" + (Integer.parseInt(topicBeens.getAnswer_exp()) == 1 ? "对" : "错") + "</p2>");

        } else {
            stringBuffer.append("<p2 style=\"color: red\">参考答案：" + topicBeens.getAnswer_exp()+"</p2>");
        }
        // The explanation block is added only when the text is non-null and non-empty.
        if (topicBeens.getIs_correct_select() != null && topicBeens.getIs_correct_select().length() != 0) {
            stringBuffer.append("</br><p2 style=\"color: red\">答案解析："+topicBeens.getIs_correct_select()+"</p2>");
        }


        // Loaded with a null base URL and no history URL, as UTF-8 HTML text.
        tv_exam_title.loadDataWithBaseURL(null, stringBuffer.toString(), "text/html", "utf-8", null);
    }

    private void setHtmlTv(TextView tv, String html) {
        HtmlText
                .from(html)
                .autoFix(false)
                .imageClick(new ImageClickListener() {
                    @Override
                    public void imageClicked(List<String> imageUrls, int position) {
                        try {
                            Intent intent = new Intent();
                            // The viewer gets every image URL plus the clicked one; any failure
                            // while starting it is swallowed.
                            intent.putExtra("imageUrls", imageUrls.toArray(new String[imageUrls.size()]));
                            intent.putExtra("curImageUrl", imageUrls.get(position));
                            intent.setClass(TopicAvtivity.this, PhotoBrowserActivity.class);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                })
                .bind(this)
                .into(tv);
    }

    @Override
    public int getContentViewLayoutResources() {
        return R.layout.activity_topic;
    }

    @OnClick({R.id.btv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
        }
    }
}
