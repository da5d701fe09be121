/*
 * Static shortcuts over JOptionPane for modal information and error messages and for two text
 * prompts pre-filled with a default value.
 */
package br.ufsc.ine5608.utils;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class DialogHelper {

    public static void showSimpleMessage(JComponent parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "A Message!"
        , JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showSimpleMessage(String message) {
        // Without a parent the dialog is not tied to any window, and the message doubles as its
        // title.
        JOptionPane.showMessageDialog(null, message, message
        , JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showErrorMessage(String message) {
        JOptionPane.showMessageDialog(null, message, "Error"
        , JOptionPane.ERROR_MESSAGE);
    }

    public static String getPlayerName(JComponent parent) {
        String playerNamePlaceholder = "Nome";
        // Returns the edited text, or null when the user cancels or closes the prompt.
        playerNamePlaceholder = JOptionPane.showInputDialog(parent, "Insira o nome do jogador", playerNamePlaceholder);
        return playerNamePlaceholder;
    }

    public static String getServerAddress(JComponent parent) {
        String serverAddressPlaceholder = "localhost";
        // Same pattern, defaulting to localhost.
        serverAddressPlaceholder = JOptionPane.showInputDialog(parent,
                "Insira o endereço do servidor", serverAddressPlaceholder);
        return serverAddressPlaceholder;
    }

}
