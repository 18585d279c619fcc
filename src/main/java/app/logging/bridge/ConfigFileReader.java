/*
 * A lazily created shared reader that turns a file into a t0_2. It reads the whole file as UTF-8
 * text and passes it to ActionClickListener.parse. getInstance() checks twice around a class lock
 * and sets subject to a new PublishSubject.
 */
package app.logging.bridge;

import com.bugfender.sdk.m0_2;
import com.bugfender.sdk.t0_2;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;

import config.ActionClickListener;

public final class ConfigFileReader implements m0_2 {

    public static ConfigFileReader instance;
    public Object subject;

    public static ConfigFileReader getInstance() {
        if (instance == null) synchronized (ConfigFileReader.class) {
            if (instance == null) {
                ConfigFileReader reader = new ConfigFileReader();
                reader.subject = PublishSubject.create();
                instance = reader;
            }
        }
        return instance;
    }

    @Override
    public Object a(File file) {
        t0_2 config = null;
        try {
            String content = org.apache.commons.io.FileUtils.readFileToString(file, java.nio.charset.StandardCharsets.UTF_8);
            config = ActionClickListener.parse(content);
        } catch (IOException ignored) {}
        return config;
    }
}
