/*
 * Turns a non-2xx HTTP response into a readable message: the requested URL and status code on one
 * line, followed by the error body copied line by line. readErrorBody returns null for a 2xx
 * status and otherwise builds this text. close disconnects the wrapped connection, so the body
 * must be read before closing.
 */
package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.AppLogger;

public final class ErrorBodyReader implements Closeable {
    public final HttpURLConnection connection;

    public ErrorBodyReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public final String readErrorBody() {
        try {
            // Integer division by 100 maps 200 to 299 to 2, so every success status returns null;
            // if reading the code throws here, the check is skipped and the next block asks again.
            if (connection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch (IOException e) {
            // Do nothing
        }

        try {
            StringBuilder errorMessage = new StringBuilder()
                    .append("Unable to fetch ").append(connection.getURL())
                    .append(". Failed with ").append(connection.getResponseCode()).append("\n");

            InputStream errorInput = connection.getErrorStream();
            // With no error body, only the URL and status line is returned.
            if (errorInput == null) {
                return errorMessage.toString();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorInput));
            try {
                StringBuilder errorStream = new StringBuilder();
                String errorLine;
                while ((errorLine = reader.readLine()) != null) {
                    // readLine strips line terminators, so each line gets a '\n' back and a
                    // non-empty body always ends with a newline.
                    errorStream.append(errorLine).append('\n');
                }

                errorMessage.append(errorStream.toString());

                return errorMessage.toString();
            } finally {
                try {
                    reader.close();
                } catch (Exception e) {
                    // Do nothing
                }
            }
        } catch (IOException e) {
            // On an IOException from the status code or the body read, the partly built text is
            // dropped and the exception message is returned instead, which can be null.
            AppLogger.error("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
