// Replacement for the AlertView dialog library's click callback (see AlertHelper.java).
package alert;

public interface ItemClickListener {
    void onItemClick(Object alert, int position);
}
