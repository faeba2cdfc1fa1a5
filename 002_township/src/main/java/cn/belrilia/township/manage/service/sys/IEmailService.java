package cn.belrilia.township.manage.service.sys;

/**
 * 邮件服务
 */
public interface IEmailService {

    /**
     * 发送验证码邮件
     */
    void sendVcodeEmail(String email, String text);
}
