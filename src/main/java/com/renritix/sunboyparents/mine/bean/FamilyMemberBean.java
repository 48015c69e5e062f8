package com.renritix.sunboyparents.mine.bean;

import java.util.List;

/**
 * A child's family members (kindergarten backend, getUserByBaby / getUserByBabyID):
 * {"result":"success","msg":[{"username","nickname","relactionwithchild","headimg"}]}.
 * relactionwithchild is the relation code: 0 妈妈, 1 爸爸, 2 爷爷, 3 奶奶, 4 外公, 5 外婆.
 */
public class FamilyMemberBean {
    private String result;
    private List<MsgBean> msg;

    public String getResult() {
        return result;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String username;
        private String nickname;
        private String relactionwithchild;
        private String headimg;

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRelactionwithchild() {
            return relactionwithchild;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
