package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 我的推荐人: up to three levels of people above the user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Recommend {
    private Higher higher;

    public Recommend() {}

    public Higher getHigher() {
        return higher;
    }

    /**
     * a recommended the user, b recommended a, c recommended b; any of them may be null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Higher {
        private People a;
        private People b;
        private People c;

        public Higher() {}

        public People getA() {
            return a;
        }

        public People getB() {
            return b;
        }

        public People getC() {
            return c;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class People {
        private String nickname;
        private String avatar; // OSS key
        private String grade; // set by the screen, not by the server

        public People() {}

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
