/*
 * One lesson in the class's weekly timetable, holding its half of the day, weekday, period number,
 * course name and teacher. Equality and hashing use syllabusnNo alone, so in a set or map two
 * lessons with the same number collapse into one even if their weekday differs.
 */
package com.renritix.sunboyparents.timetable.bean;

/** One lesson of the class's week (listSyllabus.do); two lessons are equal when they fill the same period. */
public class CourseData {

    /** "0" = morning, otherwise afternoon. */
    private String courseType;
    /** "1" (Monday) .. "7" (Sunday). */
    private String weekNo;
    /**
     * The only field with a setter, and the key for equals and hashCode. Changing it while the
     * object sits in a hash set leaves it filed under its old hash.
     */
    private String syllabusnNo;
    private String syllabusName;
    private String teacherName;

    public String getCourseType() {
        return courseType;
    }

    public String getWeekNo() {
        return weekNo;
    }

    public void setSyllabusnNo(String syllabusnNo) {
        this.syllabusnNo = syllabusnNo;
    }

    public String getSyllabusName() {
        return syllabusName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CourseData)) {
            return false;
        }
        String other = ((CourseData) o).syllabusnNo;
        // Two null numbers count as equal, which matches hashCode returning 0 for null.
        return syllabusnNo == null ? other == null : syllabusnNo.equals(other);
    }

    @Override
    public int hashCode() {
        return syllabusnNo == null ? 0 : syllabusnNo.hashCode();
    }
}
