/*
 * Backend stand-in (see Backend): its storage. Tables of rows (column -> value, values as the app
 * sends and reads them, mostly text), loaded from every *.json file of the data folder
 * ({"TABLE": [{...}, ...], ...}); rows that services add or change live as long as the server.
 * Uploaded files are kept in a temporary folder and served back by link.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class Store {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final File fileDir;

    Store(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, Object>>> data = new Gson().fromJson(reader,
                        new TypeToken<Map<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> entry : data.entrySet()) {
                    table(entry.getKey()).addAll(entry.getValue());
                }
            }
        }
        fileDir = Files.createTempDirectory("backend-files").toFile();
        fileDir.deleteOnExit();
    }

    /** The rows of a table, made empty when it is new. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** The rows whose columns hold the given values (column, value, column, value…); an empty value matches all. */
    public synchronized List<Map<String, Object>> where(String name, String... columnValues) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(name)) {
            boolean match = true;
            for (int i = 0; i < columnValues.length && match; i += 2) {
                String value = columnValues[i + 1];
                match = value == null || value.isEmpty() || value.equals(text(row.get(columnValues[i])));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose column holds the value, or null. */
    public synchronized Map<String, Object> find(String name, String column, String value) {
        for (Map<String, Object> row : table(name)) {
            if (Objects.equals(value, text(row.get(column)))) {
                return row;
            }
        }
        return null;
    }

    public synchronized Map<String, Object> insert(String name, Map<String, Object> row) {
        table(name).add(row);
        return row;
    }

    public String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Keeps an uploaded file and gives the name that Request.link serves it under. */
    public String saveFile(String fileName, byte[] bytes) throws IOException {
        int dot = fileName.lastIndexOf('.');
        String stored = newId() + (dot < 0 ? "" : fileName.substring(dot));
        Files.write(new File(fileDir, stored).toPath(), bytes);
        return stored;
    }

    /** A stored file, or null. */
    public File file(String storedName) {
        File file = new File(fileDir, storedName);
        return storedName.contains("/") || !file.isFile() ? null : file;
    }

    public static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
