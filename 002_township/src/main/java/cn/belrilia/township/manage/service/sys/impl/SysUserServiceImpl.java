/*
 * Thin service over SysUserMapper: every method forwards its arguments unchanged, and only
 * isExistsAccountId derives a value, by turning the row count into a boolean.
 */
package cn.belrilia.township.manage.service.sys.impl;

import cn.belrilia.township.manage.bootstrap.security.model.vo.LoginOrganizationUser;
import cn.belrilia.township.manage.dao.sys.SysUserMapper;
import cn.belrilia.township.manage.service.sys.ISysUserService;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * 后台用户服务实现
 */
@Service
@RequiredArgsConstructor
public class SysUserServiceImpl implements ISysUserService {

    private final SysUserMapper sysUserMapper;

    @Override
    public LoginOrganizationUser getUserById(Long id) {
        return sysUserMapper.getUserById(id);
    }

    @Override
    public LoginOrganizationUser getUserByUsername(String username) {
        return sysUserMapper.getUserByUsername(username);
    }

    @Override
    public LoginOrganizationUser getByAccountId(Long accountId) {
        return sysUserMapper.getUserByAccountId(accountId);
    }

    @Override
    public void bindAccountId(Long userId, Long accountId) {
        // The update count is discarded, so binding to an id that matches no user finishes without
        // any error.
        sysUserMapper.updateAccountId(userId, accountId);
    }

    @Override
    public boolean isExistsAccountId(Long accountId) {
        // For example, a count of 0 gives false, and a count of 1 or 2 gives true.
        return sysUserMapper.countByAccountId(accountId) > 0;
    }
}
