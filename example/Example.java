import com.calralia.build.utils.Definitions;
import com.calralia.build.utils.GradleProjectUtil;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import org.gradle.api.Project;
import org.gradle.testfixtures.ProjectBuilder;

/**
 * Prints the entries of a Debian changelog, then which project of a small Gradle tree owns two paths.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: Example <debian changelog>");
            System.exit(1);
        }
        SimpleDateFormat df = new SimpleDateFormat(Definitions.DEBIAN_DF, Locale.ENGLISH);
        Matcher m = Definitions.DEBIAN_CHANGELOG_PATTERN.matcher(Files.readString(Path.of(args[0])));
        while (m.find()) {
            System.out.println(m.group(1) + " " + m.group(2) + " " + m.group(10) + " " + df.parse(m.group(11)).toInstant());
        }
        // stands in for the Gradle build that hands a caller its project
        Project root = ProjectBuilder.builder().build();
        File dir = root.getProjectDir();
        ProjectBuilder.builder().withName("app").withParent(root).withProjectDir(new File(dir, "app")).build();
        GradleProjectUtil util = new GradleProjectUtil(root);
        System.out.println("app/src/Main.kt: " + util.searchProject(dir + "/app/src/Main.kt"));
        System.out.println("docs/index.md: " + util.searchProject(dir + "/docs/index.md"));
    }
}
