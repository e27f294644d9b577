package dice.ava.game.loading_screen;

import javax.annotation.Nullable;

/**
 * The client's loading images: the one shown now, which the HUD draws.
 */
public class LoadingImagesClientManager {
    public static final LoadingImagesClientManager INSTANCE = new LoadingImagesClientManager();

    @Nullable
    private String current;

    /**
     * Shows the image of that name from now on.
     */
    public void display(String image) {
        this.current = image;
    }

    /**
     * The name of the image shown, or null if none.
     */
    @Nullable
    public String getCurrent() {
        return current;
    }
}
