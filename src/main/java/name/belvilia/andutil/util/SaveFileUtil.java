package name.belvilia.andutil.util;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stores game state as a serialized bundle.
 */
public class SaveFileUtil {
    /**
     * Saves are written under the temp name and renamed onto this name only after the stream is
     * closed. An interrupted write therefore leaves the earlier lastState.bin untouched.
     */
    private static final String SAVE_FILE_NAME = "lastState.bin";
    private static final String SAVE_FILE_TEMP_NAME = "lastState.bin.temp";
    /**
     * Stored inside the saved bundle itself, so saving adds this key to the caller's outState.
     */
    private static final String SAVE_FILE_VERSION_KEY = SaveFileUtil.class.getName() + ".SAVE_FILE_VERSION_KEY";
    private static final int SAVE_FILE_VERSION_NUMBER = 1;
    
    /**
     * Removes the save game file.
     * @param context A valid context so the package can be found. Not cached.
     */
    public static void clearSaveGameFile(Context context) {
        Context appContext = context.getApplicationContext();
        appContext.deleteFile(SAVE_FILE_NAME);
    }

    /**
     * Save a last state bundle to disk.
     * @param context A valid context so the package can be found. Not cached.
     * @param outState the data to save to disk.
     */
    public static void saveGameStateToFile(Context context, Bundle outState) {
        ALog.m(outState);
        Context appContext = context.getApplicationContext();
        outState.putInt(SAVE_FILE_VERSION_KEY, SAVE_FILE_VERSION_NUMBER);
        try {
            // Save to temp.
            ObjectOutputStream dataOut = new ObjectOutputStream(appContext.openFileOutput(SAVE_FILE_TEMP_NAME, Context.MODE_PRIVATE));
            try {
                // Every bundle value must be a Bundle or Serializable; see toMap.
                dataOut.writeObject(toMap(outState));
            } finally {
                dataOut.close();
            }
            
            // Rename from temp to lastState.
            File filesDir = appContext.getFilesDir();
            File saveTempFile = new File(filesDir, SAVE_FILE_TEMP_NAME);
            File saveFile = new File(filesDir, SAVE_FILE_NAME);
            saveTempFile.renameTo(saveFile);
        } catch (IOException e) {
            // Failures are only logged. The caller is not told the save failed.
            ALog.e(e, "Couldn't persist game state.");
        }
    }
    
    /**
     * Load the bundle from disk.
     * @param context A valid context so the package can be found. Not cached.
     * @return the found bundle or null. 
     */
    public static Bundle loadGameStateFromFile(Context context) {
        ALog.m();
        Context appContext = context.getApplicationContext();
        Bundle savedGame = null;
        try {
            // A missing file raises FileNotFoundException, an IOException, so the result is null.
            ObjectInputStream dataIn = new ObjectInputStream(appContext.openFileInput(SAVE_FILE_NAME));
            try {
                // Expects the top-level object to be the map written by saveGameStateToFile.
                Map<String, Serializable> data = (Map<String, Serializable>)dataIn.readObject();
                savedGame = fromMap(data);
            } finally {
                dataIn.close();
            }
            // getInt gives 0 when the key is absent. The version is only logged here.
            int saveFileVersionNumber = savedGame.getInt(SAVE_FILE_VERSION_KEY);
            ALog.i("saveFileVersionNumber = ", saveFileVersionNumber);
        } catch (ClassNotFoundException e) {
            ALog.e(e, "Couldn't load game state.");
            savedGame = null;
        } catch (IOException e) {
            ALog.e(e, "Couldn't load game state.");
            savedGame = null;
        }
        return savedGame;
    }

    /**
     * Convert a Map&lt;String, Serializable&gt; to a Bundle. See also
     * {@link SaveFileUtil#toMap(Bundle)}.
     */
    public static Bundle fromMap(Map<String, Serializable> input) {
        Bundle output = new Bundle();
        Set<Map.Entry<String, Serializable>> entrySet = input.entrySet();
        for (Map.Entry<String, Serializable> entry : entrySet) {
            String key = entry.getKey();
            Serializable value = entry.getValue();
            // Every Map value comes back as a nested Bundle, including a HashMap that was stored
            // as a plain Serializable.
            if (value instanceof Map) {
                Map<String, Serializable> subMap = (Map<String, Serializable>)value;
                output.putParcelable(key, fromMap(subMap));
            } else {
                output.putSerializable(key, value);
            }
        }
        return output;
    }
    
    /**
     * Converts a Bundle to a simple Map to enable saving as other persistence methods. See {@link SaveFileUtil#fromMap(Map)}.
     * @param input Required.
     * @return a standard Java Map<String, Serializable>.
     */
    public static HashMap<String, Serializable> toMap(Bundle input) {
        HashMap<String, Serializable> output = new HashMap<String, Serializable>();
        
        Set<String> keys = input.keySet();
        for (String key : keys) {
            Object value = input.get(key);
            // Nested bundles are flattened recursively. fromMap reverses this.
            if(value instanceof Bundle) {
                Bundle subBundle = (Bundle)value;
                output.put(key, toMap(subBundle));
            } else {
                // Throws ClassCastException for a value that is not Serializable, such as a
                // Parcelable-only object. Null values are kept as null.
                output.put(key, (Serializable)value);
            }
        }
        return output;
    }
}
