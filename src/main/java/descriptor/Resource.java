package descriptor;

/**
 * Names one cached resource: the key its value is kept under and the file that holds its copy.
 */
public interface Resource {
    String getKey();

    /** Directory of the copy on disk. */
    String getPath();
}
