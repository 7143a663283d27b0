/*
 * Stands in for the app's own backend (the services behind /ai-book-user, /ai-book-admin, /np-ai and
 * /gs-user), for local runs and tests only.
 * This file: the data directory. state.json keeps users, sessions, linked identities and counters;
 * users/<userId>.json keeps that user's synced records, imports and bot persona; files/ keeps uploads.
 */
package com.raldador.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Store {
    static final class User {
        int userId, nickId;
        String nickName, headImage, createDt, visitorCode, wxId, qqId, wxBind, qqBind;
    }

    static final class Session {
        String access, refresh;
        int userId;
        long accessExp, refreshExp;
    }

    /** A synced record: the client's object verbatim and the server time it last changed. */
    static final class Rec {
        long t;
        JsonObject o;

        Rec() {
        }

        Rec(long t, JsonObject o) {
            this.t = t;
            this.o = o;
        }
    }

    static final class UserData {
        /** table name -> key (uuid or id) -> record */
        Map<String, LinkedHashMap<String, Rec>> tables = new HashMap<>();
        /** import id -> FileInfo object (plus "confirmed" and "uuids") */
        Map<String, JsonObject> imports = new LinkedHashMap<>();
        JsonObject bot;

        LinkedHashMap<String, Rec> table(String name) {
            return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
        }
    }

    static final class State {
        long clock;
        int nextUserId = 10001, nextFileId = 1, nextFeedbackId = 1;
        Map<String, User> users = new LinkedHashMap<>();
        Map<String, Session> sessions = new HashMap<>();
        /** "v:<visitorCode>", "wx:<code>", "qq:<openId>" -> userId */
        Map<String, Integer> identities = new HashMap<>();
    }

    private final File dir;
    private final Gson gson = new Gson();
    private final Map<Integer, UserData> cache = new HashMap<>();
    final State state;

    Store(File dir) {
        this.dir = dir;
        new File(dir, "users").mkdirs();
        new File(dir, "files").mkdirs();
        State s = read(new File(dir, "state.json"), State.class);
        state = s != null ? s : new State();
    }

    File filesDir() {
        return new File(dir, "files");
    }

    /** Global, strictly increasing ms clock for updatedAt; survives restarts. */
    long tick() {
        state.clock = Math.max(System.currentTimeMillis(), state.clock + 1);
        return state.clock;
    }

    User user(int userId) {
        return state.users.get(String.valueOf(userId));
    }

    UserData data(int userId) {
        return cache.computeIfAbsent(userId, id -> {
            UserData d = read(userFile(id), UserData.class);
            return d != null ? d : new UserData();
        });
    }

    void save() {
        write(new File(dir, "state.json"), state);
    }

    void save(int userId) {
        write(userFile(userId), data(userId));
        save();
    }

    void deleteUser(int userId) {
        state.users.remove(String.valueOf(userId));
        state.sessions.values().removeIf(s -> s.userId == userId);
        state.identities.values().removeIf(id -> id == userId);
        cache.remove(userId);
        userFile(userId).delete();
        save();
    }

    void appendFeedback(JsonObject o) {
        File f = new File(dir, "feedback.jsonl");
        try {
            Files.writeString(f.toPath(), o + "\n", StandardCharsets.UTF_8,
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File userFile(int userId) {
        return new File(dir, "users/" + userId + ".json");
    }

    private <T> T read(File f, Class<T> type) {
        if (!f.isFile()) return null;
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            return gson.fromJson(r, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void write(File f, Object value) {
        try {
            File tmp = new File(f.getPath() + ".tmp");
            Files.writeString(tmp.toPath(), gson.toJson(value), StandardCharsets.UTF_8);
            Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
