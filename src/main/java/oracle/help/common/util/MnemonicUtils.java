/*
 * Makes labels and buttons from texts in which an '&' before a letter marks the mnemonic, as the
 * resource bundle writes them.  The '&' is not shown.
 */
package oracle.help.common.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Creates Swing labels and buttons with mnemonics.
 */

public class MnemonicUtils
{
    private MnemonicUtils()
    {
    }

    /**
     * Creates a label with the mnemonic marked in the text.
     */
    public static JLabel createLabel(String text)
    {
        return createLabel(text, null);
    }

    /**
     * Creates a label with the mnemonic marked in the text, which
     * gives the focus to the specified component.
     */
    public static JLabel createLabel(String text, Component labelFor)
    {
        int index = _getMnemonicIndex(text);
        JLabel label = new JLabel(_stripMnemonic(text, index));

        if(index != -1)
        {
            label.setDisplayedMnemonic(text.charAt(index + 1));
            label.setDisplayedMnemonicIndex(index);
        }
        label.setLabelFor(labelFor);

        return label;
    }

    /**
     * Creates a button with the mnemonic marked in the text.
     */
    public static JButton createButton(String text)
    {
        JButton button = new JButton();
        _setText(button, text);
        return button;
    }

    /**
     * Creates a check box with the mnemonic marked in the text.
     */
    public static JCheckBox createCheckBox(String text)
    {
        JCheckBox box = new JCheckBox();
        _setText(box, text);
        return box;
    }

    /**
     * Creates a radio button with the mnemonic marked in the text.
     */
    public static JRadioButton createRadioButton(String text, boolean selected)
    {
        JRadioButton radio = new JRadioButton();
        _setText(radio, text);
        radio.setSelected(selected);
        return radio;
    }

    // Gives a button the text without the '&', and the mnemonic it marks.
    private static void _setText(AbstractButton button, String text)
    {
        int index = _getMnemonicIndex(text);

        button.setText(_stripMnemonic(text, index));
        if(index != -1)
        {
            button.setMnemonic(text.charAt(index + 1));
            button.setDisplayedMnemonicIndex(index);
        }
    }

    // Index of the first '&' that stands before a letter, or -1.
    private static int _getMnemonicIndex(String text)
    {
        if(text != null)
        {
            for(int i = 0; i < text.length() - 1; i++)
            {
                if(text.charAt(i) == '&' && Character.isLetter(text.charAt(i + 1)))
                {
                    return i;
                }
            }
        }

        return -1;
    }

    // The text without the '&' at index, or the text itself when index is -1.
    private static String _stripMnemonic(String text, int index)
    {
        if(index == -1)
        {
            return text;
        }

        return text.substring(0, index) + text.substring(index + 1);
    }
}
