// Stand-in for the host program.
package de.fzj.unicore.uas.security;

public interface IUASSecurityProperties {
}
