package br.ufsc.ine5608.utils;

import br.ufsc.ine5608.data.CardType;

import java.io.File;

public class ResourceHelper {

    public static String getPathForCardIcon(CardType type) {
        // The icon file is "ic_" plus the lowercased card name, so a card named "Ace" resolves to
        // assets/cards/ic_ace.jpg.
        return getBasePath() + "assets/cards/ic_" + type.getCardName().toLowerCase() + ".jpg";
    }

    public static String getPathForBackgroundImage() {
        return getBasePath() + "assets/img_background.jpg";
    }

    private static String getBasePath() {
        // "/" separates folders on every system; the game starts in the project's root folder
        return new File("").getAbsolutePath() + "/src/main/java/br/ufsc/ine5608/";
    }
}
