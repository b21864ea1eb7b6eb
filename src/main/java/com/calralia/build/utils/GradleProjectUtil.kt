package com.calralia.build.utils

import org.gradle.api.Project

class GradleProjectUtil(private val project: Project) {

    fun searchProject(path: String): Project? {
        // Root directory and leading slash are removed before the colon is added, so "/root/a/b"
        // becomes ":a:b".
        return findNearestProject(":" + path
            .removePrefix(project.rootProject.projectDir.path)
            .removePrefix("/")
            .replace("/", ":"))
    }

    // Strips trailing path segments until a matching project is found.
    private fun findNearestProject(path: String?): Project? {
        var path = path
        while (path != null) {
            val found = project.findProject(path)
            if (found != null) {
                return found
            }
            // ":a:b" tries ":a:b" then ":a", and stops at the leading colon.
            path = if (path.lastIndexOf(":") > 0) path.substringBeforeLast(":") else null
        }
        return null
    }
}
