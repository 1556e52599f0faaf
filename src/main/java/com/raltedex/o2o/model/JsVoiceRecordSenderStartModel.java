/*
 * Pairs a question_id with a user_id, both kept as strings and null until set; the class has no
 * other state or behaviour.
 */
package com.raltedex.o2o.model;

public class JsVoiceRecordSenderStartModel {
    private String question_id;
    private String user_id;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
