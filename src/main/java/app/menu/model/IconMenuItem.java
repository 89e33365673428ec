/*
 * Holds an immutable menu entry that pairs a title with an int icon, and compares entries by
 * value. equals and hashCode both read the title and the icon, so equal entries always hash alike
 * and can be used as map or set keys. Neither the constructor nor the methods check the title, so
 * a null title makes equals and hashCode throw.
 */
package app.menu.model;



public final class IconMenuItem {
    private final int icon;
    private final String title;

    public IconMenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IconMenuItem) {
            IconMenuItem iconMenuItem = (IconMenuItem) obj;
            // Both fields must match. The title is compared by content, and the icon by plain int
            // equality.
            return this.title.equals(iconMenuItem.title) && this.icon == iconMenuItem.icon;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Title "A" (hash 65) with icon 2 gives 2 + 65 * 31 = 2017.
        return Integer.hashCode(this.icon) + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IconMenu(title=" + this.title + ", icon=" + this.icon + ')';
    }
}
