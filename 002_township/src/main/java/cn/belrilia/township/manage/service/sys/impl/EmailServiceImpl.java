/*
 * Sends a plain-text verification email with a fixed subject through the injected JavaMailSender,
 * using the configured mail username as the sender address.
 */
package cn.belrilia.township.manage.service.sys.impl;

import cn.belrilia.township.manage.service.sys.IEmailService;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.autoconfigure.mail.MailProperties;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;

/**
 * 邮件服务实现：经 spring.mail.* 配置的邮件服务器发送
 */
@Service
@RequiredArgsConstructor
public class EmailServiceImpl implements IEmailService {

    private final JavaMailSender mailSender;
    private final MailProperties mailProperties;

    @Override
    public void sendVcodeEmail(String email, String text) {
        SimpleMailMessage message = new SimpleMailMessage();
        message.setFrom(mailProperties.getUsername());
        message.setTo(email);
        message.setSubject("验证码");
        message.setText(text);
        // send runs synchronously and throws a MailException on connection or delivery failure,
        // and that exception propagates to the caller.
        mailSender.send(message);
    }
}
