// Replacement for the RichText library (HTML with images into a TextView): the HTML is rendered
// with the platform's Html, its images load through the app's URLImageParser, and a tap on an
// image hands every image URL and the tapped one's position to the ImageClickListener. autoFix
// scales each image to the TextView's width. Only the members the app calls.
package htmltext;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.jalravio.widget.URLImageParser;

import java.util.ArrayList;
import java.util.List;

import listener.ImageClickListener;

public class HtmlText {
    private final String html;
    private boolean autoFix;
    private ImageClickListener imageClickListener;

    private HtmlText(String html) {
        this.html = html == null ? "" : html;
    }

    public static HtmlText from(String html) {
        return new HtmlText(html);
    }

    public HtmlText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public HtmlText imageClick(ImageClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    /**
     * The tag is ignored here; in RichText, bind ties the loads to the tag so that clear(tag) can
     * stop them.
     */
    public HtmlText bind(Object tag) {
        return this;
    }

    public void into(final TextView textView) {
        final List<String> urls = new ArrayList<>();
        final URLImageParser parser = new URLImageParser(textView, textView.getContext());
        Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                urls.add(source);
                Drawable drawable = parser.getDrawable(source);
                if (autoFix && textView.getWidth() > 0) {
                    int width = textView.getWidth();
                    drawable.setBounds(0, 0, width, width * drawable.getBounds().height() / Math.max(1, drawable.getBounds().width()));
                }
                return drawable;
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        if (imageClickListener != null && !urls.isEmpty()) {
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                final int position = urls.indexOf(span.getSource());
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        imageClickListener.imageClicked(urls, position);
                    }
                }, text.getSpanStart(span), text.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    /** Nothing is held per tag here (an image load holds only its TextView), so nothing to drop. */
    public static void clear(Object tag) {
    }
}
