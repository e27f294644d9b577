package dice.ava.game.loading_screen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.annotation.Nullable;

/**
 * The client's loading images: the one shown now, which the HUD draws.
 */
public class LoadingImagesClientManager {
    public static final LoadingImagesClientManager INSTANCE = new LoadingImagesClientManager();

    @Nullable
    private String current;

    /**
     * Finds the client's own images, the PNG files in the game folder's ava/loading_images (made if
     * missing), and shows the first of them by name until the server asks for another.
     */
    public void init(Path gameDir) throws IOException {
        Path folder = Files.createDirectories(gameDir.resolve("ava").resolve("loading_images"));
        try (Stream<Path> files = Files.list(folder)) {
            files.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".png")).sorted().findFirst()
                    .ifPresent(name -> current = name.substring(0, name.length() - ".png".length()));
        }
    }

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
