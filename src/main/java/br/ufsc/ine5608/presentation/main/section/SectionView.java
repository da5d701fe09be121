/*
 * Empty transparent panel with a BorderLayout and a fixed preferred size, used as a container for
 * other views.
 */
package br.ufsc.ine5608.presentation.main.section;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class SectionView extends JPanel {

    private BorderLayout layout;

    public SectionView(Dimension dimension) {

        setOpaque(false);
        setPreferredSize(dimension);
        layout = new BorderLayout();
        setLayout(layout);
    }
}
