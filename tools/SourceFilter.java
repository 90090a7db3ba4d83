import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build helper run by exec-maven-plugin as a single-file Java program (java SourceFilter.java ...).
 *
 *   SRC DEST EXCLUDED [INCLUDED]
 *       Copies every file under SRC to DEST (emptied first), less the files that a line of EXCLUDED
 *       names (a path relative to SRC, or a glob such as a/b/**; '#' starts a comment). A line of the
 *       optional INCLUDED file brings a file back in: a second build tries files before they leave EXCLUDED.
 */
public class SourceFilter {
    public static void main(String[] a) throws IOException {
        Path src = Path.of(a[0]), dest = Path.of(a[1]);
        List<PathMatcher> excluded = matchers(Path.of(a[2]));
        List<PathMatcher> included = a.length > 3 && !a[3].isBlank() ? matchers(Path.of(a[3])) : List.of();
        if (Files.exists(dest)) {
            try (Stream<Path> s = Files.walk(dest)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        int copied = 0, left = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(p);
                if (matches(excluded, rel) && !matches(included, rel)) { left++; continue; }
                Path to = dest.resolve(rel.toString());
                Files.createDirectories(to.getParent());
                Files.copy(p, to, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        System.out.println("SourceFilter: " + copied + " files copied, " + left + " left out of the build");
    }

    static boolean matches(List<PathMatcher> ms, Path rel) {
        for (PathMatcher m : ms) if (m.matches(rel)) return true;
        return false;
    }

    static List<PathMatcher> matchers(Path list) throws IOException {
        List<PathMatcher> ms = new ArrayList<>();
        if (!Files.exists(list)) return ms;
        for (String l : Files.readAllLines(list)) {
            int c = l.indexOf('#');
            String g = (c >= 0 ? l.substring(0, c) : l).trim();
            if (!g.isEmpty()) ms.add(FileSystems.getDefault().getPathMatcher("glob:" + g));
        }
        return ms;
    }
}
