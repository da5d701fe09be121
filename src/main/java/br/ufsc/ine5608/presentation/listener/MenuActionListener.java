/*
 * Turns Connection menu clicks into ConnectionObserver calls by matching the action command
 * against the item labels Connect, Disconnect and Start Game.
 */
package br.ufsc.ine5608.presentation.listener;

import br.ufsc.ine5608.presentation.ConnectionObserver;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class MenuActionListener extends BaseListener {
    private ConnectionObserver connectionObserver;

    public MenuActionListener(JComponent parent, ConnectionObserver connectionObserver) {
        super(parent);
        this.connectionObserver = connectionObserver;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Commands are compared by exact text, so renaming a menu item without updating this
        // switch silently drops its clicks.
        switch(e.getActionCommand()) {
            case "Connect":
                connectionObserver.onConnectionClicked();
                break;
            case "Disconnect":
                connectionObserver.onDisconnectClicked();
                break;
            case "Start Game":
                connectionObserver.onStartClicked();
                break;
        }
    }
}
