/*
 * Turns text into a JLabel styled by the implementing component.
 */
package br.ufsc.ine5608.presentation.base;

import javax.swing.JLabel;

public interface Labeler {
    JLabel formatLabel(String labelText);
}
