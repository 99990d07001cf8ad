package app.testing;

import java.util.HashMap;

/** Test variants the app runs under, by test name. */
public final class TestManager {
    public final HashMap<String, String> variants = new HashMap<>();
}
