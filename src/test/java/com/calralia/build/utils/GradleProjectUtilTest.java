/*
 * Builds a three-level project tree in a temporary directory and checks how searchProject maps a
 * path to a project. A path under a nested project returns the deepest project whose directory
 * holds it. The root directory path returns the root. A file under the root but outside any
 * subproject returns null.
 */
package com.calralia.build.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import org.gradle.api.Project;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GradleProjectUtilTest {

    @Test
    void searchProject(@TempDir File dir) {
        Project root = ProjectBuilder.builder().withProjectDir(dir).build();
        Project app = ProjectBuilder.builder().withName("app").withParent(root)
                .withProjectDir(new File(dir, "app")).build();
        Project lib = ProjectBuilder.builder().withName("lib").withParent(app)
                .withProjectDir(new File(dir, "app/lib")).build();
        GradleProjectUtil util = new GradleProjectUtil(root);
        assertSame(app, util.searchProject(dir + "/app/src/main/Foo.kt"));
        assertSame(lib, util.searchProject(dir + "/app/lib/Lib.kt"));
        assertSame(root, util.searchProject(dir.getPath()));
        assertNull(util.searchProject(dir + "/docs/readme.md"));
    }
}
