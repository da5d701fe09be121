/*
 * Shared base for action listeners, keeping the component each was created for in parent.
 */
package br.ufsc.ine5608.presentation.listener;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

public abstract class BaseListener implements ActionListener {
    protected JComponent parent;

    public BaseListener(JComponent parent) {
        this.parent = parent;
    }
}
