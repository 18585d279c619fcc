/*
 * Reads a log file line by line into a list of D_2 entries. a() calls parseFile() and turns an
 * IOException into an empty list. parseFile() scans lines through a buffered FileReader, hands
 * each line to c0_2.parseLogLine and closes the scanner in a finally block. getInstance() creates
 * the shared instance lazily under a class lock.
 */
package app.logging.bridge;

import androidx.compose.animation.core.c0_2;

import com.bugfender.sdk.D_2;
import com.bugfender.sdk.m0_2;

import io.reactivex.subjects.PublishSubject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public final class LogFileReader implements m0_2 {

    public static LogFileReader instance;
    public Object subject;

    public static LogFileReader getInstance() {
        if (instance == null) synchronized (LogFileReader.class) {
            if (instance == null) {
                LogFileReader reader = new LogFileReader();
                reader.subject = PublishSubject.create();
                instance = reader;
            }
        }
        return instance;
    }

    @Override
    public Object a(File file) {
        List parseLogs;
        try {
            parseLogs = parseFile(file);
        } catch (IOException e) {
            // The FileNotFoundException that parseFile declares ends up here. The result is then
            // an immutable empty list, not the mutable ArrayList returned on success.
            parseLogs = Collections.emptyList();
        }
        return parseLogs;
    }

    public ArrayList<D_2> parseFile(File file) throws FileNotFoundException {
        // FileReader decodes with the platform default charset.
        Scanner scanner = new Scanner(new BufferedReader(new FileReader(file)));
        ArrayList<D_2> logs = new ArrayList<>();
        try {
            while (scanner.hasNextLine()) {
                String log = scanner.nextLine();
                D_2 logEntry = c0_2.parseLogLine(log);
                // Lines that c0_2.parseLogLine maps to null are dropped. Kept entries follow file order.
                if (logEntry != null) logs.add(logEntry);
            }
        } finally {
            // Closing the Scanner also closes the BufferedReader and FileReader it wraps, even
            // when parsing throws.
            scanner.close();
        }
        return logs;
    }
}
