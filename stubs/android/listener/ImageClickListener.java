// Replacement for the rich-text library's image click callback (see htmltext/HtmlText.java).
package listener;

import java.util.List;

public interface ImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
