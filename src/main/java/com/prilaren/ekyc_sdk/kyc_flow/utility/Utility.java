/*
 * Static helpers for files, bitmaps and JSON text: moving bytes between arrays and files, rotating
 * and halving bitmaps, and indenting a JSON string. The methods share no state; the file methods
 * pass IOException up, except duplicateFile, which prints it.
 */
package com.prilaren.ekyc_sdk.kyc_flow.utility;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utility {

    /**
     * Reads a file into a byte array
     */
    public static byte[] fileToBytes(File f) throws IOException {
        // The array is sized from the file length cast to int and filled by a single read call.
        int size = (int) f.length();
        byte[] bytes = new byte[size];
        try (FileInputStream fis = new FileInputStream(f)) {
            fis.read(bytes);
        }
        return bytes;
    }

    /**
     * Writes a byte array to the given file
     */
    public static File bytesToFile(byte[] bytes, File f) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(bytes);
        }
        return f;
    }

    public static void duplicateFile(File source, String destinationPath) {
        try (InputStream in = new FileInputStream(source.getAbsolutePath());
             OutputStream out = new FileOutputStream(destinationPath)) {

            //copy the file content in bytes
            byte[] buffer = new byte[1024 * 3072];
            int length;
            // Copies in chunks of up to 3,145,728 bytes until read returns -1, writing only the
            // bytes read each time.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }

            out.flush();

        } catch (FileNotFoundException fnfe1) {
            // Failures are printed, not thrown, so the caller gets no signal that the copy failed.
            fnfe1.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Rotates by the negated angle; -90 is treated as 270, unknown angles as 0
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {

        if (angle == 270 || angle == -90)
            angle = -270;
        else if (angle == 90)
            angle = -90;
        else if (angle == 180)
            angle = -180;
        else
            angle = 0;

        Matrix matrix = new Matrix();
        // Example: input 90 becomes -90 here and 270 becomes -270; createBitmap then applies this
        // matrix with filtering.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static Bitmap resizeBitmap(Bitmap source) {

        // The threshold is 2,097,152 bytes; e.g. a 1000x1000 ARGB_8888 bitmap uses 4,000,000 bytes
        // and becomes 500x500. Only one halving happens, and odd sizes round down, 1001 to 500.
        if (source.getByteCount() > (1024 * 2048) /*2Mb if bitmap size is more than 2Mb*/) {
            int width = source.getWidth();
            int height = source.getHeight();
            return Bitmap.createScaledBitmap(source, width / 2, height / 2, true);
        } else
            return source;
    }

    public static String formatJSONString(String text) {
        StringBuilder json = new StringBuilder();
        String indentString = "";

        // These flags carry state between characters so that brackets and commas inside string
        // values are copied unchanged.
        boolean inQuotes = false;
        boolean isEscapeCharacter = false;

        for (int i = 0; i < text.length(); i++) {
            char letter = text.charAt(i);
            switch (letter) {
                case '"':
                    // Toggle whether we're in a quoted String
                    if (!isEscapeCharacter) {
                        inQuotes = !inQuotes;
                    }
                    isEscapeCharacter = false;
                    break;
                case '\\':
                    // Toggling makes a pair of backslashes cancel out, so a quote after two
                    // backslashes still closes the string while a quote after one does not.
                    isEscapeCharacter = !isEscapeCharacter;
                    break;
                default:
                    isEscapeCharacter = false;
                    break;
            }

            // Example: {"a":1} becomes a newline, {, a newline, a tab, "a":1, a newline and };
            // whitespace in the input is kept.
            if (!inQuotes && !isEscapeCharacter) {
                switch (letter) {
                    case ',':
                        json.append(letter).append("\n").append(indentString);
                        continue;
                    case '{':
                    case '[':
                        json.append("\n" + indentString + letter + "\n");
                        indentString = indentString + "\t";
                        json.append(indentString);
                        continue;
                    case '}':
                    case ']':
                        // On an unmatched closer the indent is already empty and stays empty.
                        indentString = indentString.replaceFirst("\t", "");
                        json.append("\n").append(indentString).append(letter);
                        continue;
                    default:
                        break;
                }
            }
            json.append(letter);
        }

        return json.toString();
    }


}
