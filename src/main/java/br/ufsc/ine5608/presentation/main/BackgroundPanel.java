package br.ufsc.ine5608.presentation.main;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Panel that paints the given image over its whole area.
 */
public class BackgroundPanel extends JPanel {
    private BufferedImage image;

    public BackgroundPanel(BufferedImage image) {
        this.image = image;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Stretches the image to the panel's current size on every repaint, so it always fills the
        // panel.
        g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
}
