package com.renritix.sunboyparents.timetable.bean;

/** One period of the school day (listSyllabusTime.do); periods sort by their number. */
public class CourseIndex implements Comparable<CourseIndex> {

    /** "0" = morning, otherwise afternoon. */
    private String courseType;
    /** The period's number, e.g. "1". */
    private String syllabusnNo;
    private String startTime;
    private String endTime;

    public String getCourseType() {
        return courseType;
    }

    public String getSyllabusnNo() {
        return syllabusnNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public int compareTo(CourseIndex other) {
        try {
            return Integer.compare(Integer.parseInt(syllabusnNo.trim()), Integer.parseInt(other.syllabusnNo.trim()));
        } catch (RuntimeException notNumbers) {
            return String.valueOf(syllabusnNo).compareTo(String.valueOf(other.syllabusnNo));
        }
    }
}
